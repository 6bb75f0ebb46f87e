package com.ur.polyscope.driver.api.dialog;

/**
 * The names that a Dialog registers under.
 */
public enum DialogName {
    MESSAGE,
    CONFIRMATION
}
