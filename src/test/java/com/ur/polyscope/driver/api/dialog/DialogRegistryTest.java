/*
 * Looks up the host window's dialog through the DialogRegistry from the injection container. The
 * window and container are started once for the class. SettingsDialogBinder, which ServiceLoader
 * finds, adds SettingsDialog to the Dialog extension point. The tests find the dialog by title, by
 * that Dialog and by the DialogName MESSAGE it gives. After each test the dialog is hidden, so
 * every test opens it again.
 */
package com.ur.polyscope.driver.api.dialog;

import com.google.inject.Injector;
import com.ur.host.HostWindow;
import com.ur.host.InjectionContainer;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.driver.api.MainScreen;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.netbeans.jemmy.Timeouts;
import org.netbeans.jemmy.operators.AbstractButtonOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;

import static com.ur.swing.ComponentDriver.withName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Finds the dialog of the host window stand-in through the DialogRegistry that the injection
 * container stand-in makes.
 */
public class DialogRegistryTest {

    /**
     * Jemmy's key for how long a dialog lookup waits.
     */
    private static final String DIALOG_TIMEOUT = "DialogWaiter.WaitDialogTimeout";

    private static HostWindow window;
    private static MainScreen mainScreen;
    private static DialogRegistry dialogRegistry;

    /**
     * The test's own Dialog, registered under MESSAGE by the test's own ServicesBinder.
     */
    public static class SettingsDialog implements Dialog {
        @Override
        public String getTitle() {
            // Gives the window's own dialog title, so lookups through this Dialog or its name land
            // on that dialog.
            return HostWindow.DIALOG_TITLE;
        }

        @Override
        public DialogName getDialogName() {
            return DialogName.MESSAGE;
        }
    }

    /**
     * Found by ServiceLoader through src/test/resources/META-INF/services.
     */
    public static class SettingsDialogBinder implements ServicesBinder {
        @Override
        public void bind(Binder binder) {
            // Only MESSAGE gets a Dialog here; no Dialog gives CONFIRMATION, which the last test
            // relies on.
            binder.bindToExtensionPoint(Dialog.class, SettingsDialog.class);
        }

        @Override
        public void load(Builder builder) {
        }
    }

    @BeforeClass
    public static void startHost() throws Exception {
        window = HostWindow.open();
        Injector injector = InjectionContainer.start();
        mainScreen = injector.getInstance(MainScreen.class);
        dialogRegistry = injector.getInstance(DialogRegistry.class);
    }

    @AfterClass
    public static void closeHost() {
        window.dispose();
    }

    private static void openDialog() {
        new AbstractButtonOperator(mainScreen, withName("openDialogButton")).push();
    }

    @After
    public void closeDialog() {
        // Hides rather than disposes the first window the main window owns, so openDialog can show
        // it again. The test below also calls it to close the dialog mid-test.
        window.getOwnedWindows()[0].setVisible(false);
    }

    @Test
    public void findsAShowingDialogByTitleAndThroughADialog() {
        openDialog();
        DialogDriver byTitle = dialogRegistry.inDialog(HostWindow.DIALOG_TITLE);
        assertEquals(HostWindow.DIALOG_TITLE, byTitle.getTitle());
        assertEquals("dialogTextField", new JTextFieldOperator(byTitle).getName());
        assertEquals(HostWindow.DIALOG_TITLE, dialogRegistry.inDialog(new SettingsDialog()).getTitle());
        assertEquals(HostWindow.DIALOG_TITLE, dialogRegistry.inDialog(DialogName.MESSAGE).getTitle());
    }

    @Test
    public void tellsWhetherADialogIsShown() {
        long dialogTimeout = Timeouts.getDefault(DIALOG_TIMEOUT);
        // With a 500 ms dialog wait, lookups of a hidden or unknown dialog give false quickly. The
        // saved default is restored even on failure.
        Timeouts.setDefault(DIALOG_TIMEOUT, 500);
        try {
            openDialog();
            assertTrue(dialogRegistry.isDialogShown(HostWindow.DIALOG_TITLE));
            assertTrue(dialogRegistry.isDialogShown(DialogName.MESSAGE));
            closeDialog();
            assertFalse(dialogRegistry.isDialogShown(HostWindow.DIALOG_TITLE));
            assertFalse(dialogRegistry.isDialogShown("No such dialog"));
        } finally {
            Timeouts.setDefault(DIALOG_TIMEOUT, dialogTimeout);
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesADialogNameThatNoDialogRegistersUnder() {
        // CONFIRMATION is given by no registered Dialog, so the lookup must throw
        // IllegalArgumentException.
        dialogRegistry.inDialog(DialogName.CONFIRMATION);
    }
}
