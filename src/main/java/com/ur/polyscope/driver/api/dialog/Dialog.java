package com.ur.polyscope.driver.api.dialog;

/**
 * This interface represents a dialog in a GUI.
 */
public interface Dialog {

    /**
     * DialogRegistry finds the dialog on screen by this title.
     */
    String getTitle();

    @Deprecated
    DialogName getDialogName();
}
