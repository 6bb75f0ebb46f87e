/*
 * Runs the driver API against the host window from start to end. It opens the window, starts the
 * injection container and takes the header menu driver from the injected set of screen component
 * drivers. A driver of its own then types into the text field, pushes the button that sets the
 * label and opens the dialog. Last, it looks the dialog up by its title. The window opens before
 * the container makes any driver, and it is disposed at the end.
 */
package com.ur.example;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.ur.host.HostWindow;
import com.ur.host.InjectionContainer;
import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.driver.api.ScreenComponentDriver;
import com.ur.polyscope.driver.api.dialog.DialogDriver;
import com.ur.polyscope.driver.api.dialog.DialogRegistry;
import com.ur.polyscope.driver.api.header.HeaderMenuDriver;

import java.util.Set;

import javax.inject.Inject;

/**
 * Does the host's part, showing its window and starting its injection container, then drives the
 * window through the driver API and prints each step.
 */
public class DriverExample {

    public static void main(String[] args) throws Exception {
        HostWindow window = HostWindow.open();
        Injector injector = InjectionContainer.start();
        // The anonymous TypeLiteral keeps the generic type Set<ScreenComponentDriver>, which
        // erasure would lose with a plain class literal, so the key names the set of that
        // extension point.
        Set<ScreenComponentDriver> screenComponentDrivers =
            injector.getInstance(Key.get(new TypeLiteral<Set<ScreenComponentDriver>>() {}));
        // Filtering with isInstance before the cast keeps the cast from failing on other drivers
        // in the set; orElseThrow throws NoSuchElementException when none of them is a
        // HeaderMenuDriver.
        HeaderMenuDriver headerMenu = (HeaderMenuDriver) screenComponentDrivers.stream()
            .filter(HeaderMenuDriver.class::isInstance)
            .findFirst()
            .orElseThrow();
        headerMenu.printLine("Injected " + headerMenu.getClass().getSimpleName());

        // Guice builds ExampleDriver through its @Inject constructor without an explicit binding
        // and hands it the bound MainScreen.
        ExampleDriver driver = injector.getInstance(ExampleDriver.class);
        driver.setLabelTo("Hello, robot");
        driver.openDialog();

        // Runs after openDialog, so the dialog with this title is showing when it is looked up.
        DialogDriver dialog = injector.getInstance(DialogRegistry.class).inDialog(HostWindow.DIALOG_TITLE);
        driver.printLine("Found the dialog titled '" + dialog.getTitle() + "'");
        window.dispose();
    }

    /**
     * A driver of the example's own, as a caller writes one.
     */
    static class ExampleDriver extends BaseDriver {

        @Inject
        ExampleDriver(MainScreen mainScreen) {
            super(mainScreen, "textField");
        }

        /**
         * Types, reads the field back, pushes, then asserts on the label, so a push that did not
         * take shows up as an assertion failure before the last print.
         */
        void setLabelTo(String text) {
            textFieldNamed("textField").typeText(text);
            printLine("Typed '" + getTextFieldValue("textField") + "'");
            push(buttonNamed("setLabelButton"));
            printLine("Pushed the button");
            assertLabelNamed("label", hasText(text));
            printLine("The label shows '" + labelNamed("label").getText() + "'");
        }

        void openDialog() {
            push(buttonNamed("openDialogButton"));
            printLine("Pushed the button that opens the dialog");
        }
    }
}
