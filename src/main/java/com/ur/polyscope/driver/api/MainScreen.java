package com.ur.polyscope.driver.api;

import org.netbeans.jemmy.operators.JFrameOperator;

/**
 * The operator of the host application's main window, which the drivers search in.
 */
public abstract class MainScreen extends JFrameOperator {
}
