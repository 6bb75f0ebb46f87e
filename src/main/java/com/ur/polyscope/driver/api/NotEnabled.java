package com.ur.polyscope.driver.api;

/**
 * Thrown when a button is not enabled when it is to be pushed.
 */
public class NotEnabled extends RuntimeException {

    public NotEnabled(String message) {
        super(message);
    }
}
