/*
 * Resolves GUI dialogs by title and wraps them in a DialogDriver, or reports whether one is
 * showing. Lookups by the deprecated DialogName first scan the injected Dialog set for the
 * matching entry, then proceed by that entry's title. Every path ends in the private dialog(title)
 * locator.
 */
package com.ur.polyscope.driver.api.dialog;

import com.ur.swing.ComponentDriver;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.operators.DialogOperator;
import org.netbeans.jemmy.operators.JDialogOperator;

@Singleton
public class DialogRegistry {

    private Set<Dialog> dialogs;

    @Inject
    public DialogRegistry(Set<Dialog> dialogs) {
        this.dialogs = dialogs;
    }

    /**
     * Matches by reference equality. The first match in the set's iteration order wins. A null
     * name matches any dialog whose getDialogName returns null, such as DialogDummy.
     */
    private Dialog findDialog(DialogName dialogName) {
        for (Dialog dialog : dialogs) {
            if (dialog.getDialogName() == dialogName) {
                return dialog;
            }
        }
        throw new IllegalArgumentException("Cannot find dialog registered by name " + dialogName);
    }

    @Deprecated
    public DialogDriver inDialog(DialogName dialogName) {
        return inDialog(findDialog(dialogName));
    }

    public DialogDriver inDialog(Dialog dialog) {
        JDialogOperator dialogOperator = dialog(dialog.getTitle());
        return new DialogDriver(dialogOperator);
    }

    public DialogDriver inDialog(String titleText) {
        JDialogOperator dialogOperator = dialog(titleText);
        return new DialogDriver(dialogOperator);
    }

    @Deprecated
    public boolean isDialogShown(DialogName dialogName) {
        // An unregistered name makes findDialog throw IllegalArgumentException; that happens
        // outside the try block, so it propagates rather than yielding false.
        return isDialogShown(findDialog(dialogName).getTitle());
    }

    public boolean isDialogShown(String titleText) {
        try {
            dialog(titleText);
            return true;
        } catch (Exception e) {
            // No dialog found - false will be returned below.
        }
        return false;
    }

    private JDialogOperator dialog(String title) {
        // Narrows the title match with the showing() chooser.
        return new JDialogOperator(
            new ComponentDriver.MultiComponentChooser(
                new DialogOperator.DialogByTitleFinder(title),
                new ComponentChooser[]{ComponentDriver.showing()}
            )
        );
    }
}
