package com.ur.polyscope.driver.api.internal;

import com.ur.polyscope.driver.api.MainScreen;

/**
 * Attaches to the main window, the first JFrame that shows.
 */
class MainScreenDummy extends MainScreen {
}
