package com.ur.polyscope.driver.api;

/**
 * Extension point of the drivers of the components on the main screen.
 */
public interface ScreenComponentDriver {
}
