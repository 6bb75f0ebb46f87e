/*
 * Placeholder Dialog whose title and dialog name are both null.
 */
package com.ur.polyscope.driver.api.internal;

import com.ur.polyscope.driver.api.dialog.Dialog;
import com.ur.polyscope.driver.api.dialog.DialogName;

class DialogDummy implements Dialog {

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogName getDialogName() {
        return null;
    }
}
