/*
 * Wraps the JDialog that an already found JDialogOperator holds in a new operator, casting that
 * operator's source to JDialog.
 */
package com.ur.polyscope.driver.api.dialog;

import javax.swing.JDialog;

import org.netbeans.jemmy.operators.JDialogOperator;

/**
 * Drives the dialog that DialogRegistry found.
 */
public class DialogDriver extends JDialogOperator {

    public DialogDriver(JDialogOperator dialogOperator) {
        super((JDialog) dialogOperator.getSource());
    }
}
