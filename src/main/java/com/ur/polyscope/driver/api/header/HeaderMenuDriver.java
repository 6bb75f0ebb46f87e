package com.ur.polyscope.driver.api.header;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.driver.api.ScreenComponentDriver;

import javax.inject.Inject;

/**
 * Drives the header menu at the top of the main screen.
 */
public class HeaderMenuDriver extends BaseDriver implements ScreenComponentDriver {

    public static final String HEADER_MENU_NAME = "headerMenu";

    @Inject
    public HeaderMenuDriver(MainScreen mainScreen) {
        super(mainScreen, HEADER_MENU_NAME);
    }
}
