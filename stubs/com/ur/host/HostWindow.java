/*
 * Builds a two-column window whose controls each carry the name the drivers look up, with the
 * header panel named HEADER_MENU_NAME; setLabelButton and the popup item change the label, and
 * openDialogButton shows a named dialog that closeDialogButton hides, while open builds and shows
 * it on the event thread.
 */
package com.ur.host;

import com.ur.polyscope.driver.api.header.HeaderMenuDriver;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * Stand-in for the host application, the teach-pendant program that can't be had here: a plain
 * main window with the header menu and one named control for each kind of thing the drivers act
 * on.
 */
public class HostWindow extends JFrame {

    public static final String DIALOG_TITLE = "Settings";

    private HostWindow() {
        super("Host");
        setLayout(new GridLayout(0, 2));

        JPanel headerMenu = new JPanel();
        headerMenu.setName(HeaderMenuDriver.HEADER_MENU_NAME);
        headerMenu.add(new JLabel("Header"));
        add(headerMenu);

        JTextField textField = named(new JTextField(12), "textField");
        add(textField);
        JLabel label = named(new JLabel("-"), "label");
        add(label);
        JButton setLabelButton = named(new JButton("Set label"), "setLabelButton");
        setLabelButton.addActionListener(e -> label.setText(textField.getText()));
        add(setLabelButton);
        JButton disabledButton = named(new JButton("Disabled"), "disabledButton");
        disabledButton.setEnabled(false);
        add(disabledButton);
        add(named(new JCheckBox("Check"), "checkBox"));
        add(named(new JComboBox<>(new String[]{"Move", "Wait", "Set"}), "comboBox"));
        add(named(new JTree(new String[]{"Program start", "Waypoint one", "Waypoint two"}), "tree"));

        JPopupMenu popupMenu = named(new JPopupMenu(), "popupMenu");
        JMenuItem popupItem = named(new JMenuItem("Popup item"), "popupItem");
        popupItem.addActionListener(e -> label.setText("Popup item pushed"));
        popupMenu.add(popupItem);
        JLabel popupOwner = named(new JLabel("Right-click here"), "popupOwner");
        popupOwner.setComponentPopupMenu(popupMenu);
        add(popupOwner);

        JDialog dialog = named(new JDialog(this, DIALOG_TITLE), "settingsDialog");
        dialog.setLayout(new GridLayout(0, 1));
        dialog.add(named(new JTextField(12), "dialogTextField"));
        JButton closeButton = named(new JButton("Close"), "closeDialogButton");
        closeButton.addActionListener(e -> dialog.setVisible(false));
        dialog.add(closeButton);
        dialog.pack();
        JButton openDialogButton = named(new JButton("Open dialog"), "openDialogButton");
        openDialogButton.addActionListener(e -> dialog.setVisible(true));
        add(openDialogButton);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }

    /**
     * Shows a new window on the Swing event thread and returns it once it shows.
     */
    public static HostWindow open() throws Exception {
        HostWindow[] window = new HostWindow[1];
        SwingUtilities.invokeAndWait(() -> {
            window[0] = new HostWindow();
            window[0].setVisible(true);
        });
        return window[0];
    }

    private static <T extends Component> T named(T component, String name) {
        component.setName(name);
        return component;
    }
}
