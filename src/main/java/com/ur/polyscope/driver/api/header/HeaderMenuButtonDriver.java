package com.ur.polyscope.driver.api.header;

/**
 * Extension point of the drivers of the buttons in the header menu.
 */
public interface HeaderMenuButtonDriver {
}
