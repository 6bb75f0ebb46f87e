/*
 * Checks BaseDriver's lookups, pushes and assertions on the host window. The window, the container
 * and one TestDriver are made once for the whole class, so every test shares one window. State
 * such as the label text, the field contents and the open dialog carries from one test to the
 * next, which is why tests set their own starting values first.
 */
package com.ur.polyscope.driver.api;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.ur.host.HostWindow;
import com.ur.host.InjectionContainer;
import com.ur.polyscope.driver.api.header.HeaderMenuDriver;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.swing.JTree;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.netbeans.jemmy.JemmyProperties;
import org.netbeans.jemmy.Timeouts;
import org.netbeans.jemmy.operators.AbstractButtonOperator;
import org.netbeans.jemmy.operators.JComboBoxOperator;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JTreeOperator;

import static com.ur.swing.ComponentDriver.withName;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Drives the host window stand-in through a driver that the injection container stand-in makes.
 */
public class BaseDriverTest {

    /**
     * Jemmy's key for how long a component lookup waits before it gives up.
     */
    private static final String COMPONENT_TIMEOUT = "ComponentOperator.WaitComponentTimeout";

    private static HostWindow window;
    private static Injector injector;
    private static TestDriver driver;

    static class TestDriver extends BaseDriver {
        @Inject
        TestDriver(MainScreen mainScreen) {
            super(mainScreen, "label");
        }
    }

    @BeforeClass
    public static void startHost() throws Exception {
        window = HostWindow.open();
        injector = InjectionContainer.start();
        driver = injector.getInstance(TestDriver.class);
    }

    @AfterClass
    public static void closeHost() {
        window.dispose();
    }

    /**
     * Runs lookups that are meant to fail with a short Jemmy component wait.
     */
    private static void withShortComponentWait(Runnable lookups) {
        // The wait is changed as a global Jemmy default, so the finally block puts back the saved
        // value even when a lookup throws; otherwise later tests would run with the 500 ms wait.
        long componentTimeout = Timeouts.getDefault(COMPONENT_TIMEOUT);
        Timeouts.setDefault(COMPONENT_TIMEOUT, 500);
        try {
            lookups.run();
        } finally {
            Timeouts.setDefault(COMPONENT_TIMEOUT, componentTimeout);
        }
    }

    /**
     * Sets the field directly, pushes and asserts, so the label holds a known text before the test
     * goes on.
     */
    private static void setLabelTo(String text) {
        driver.textFieldNamed("textField").setText(text);
        driver.push(driver.buttonNamed("setLabelButton"));
        driver.assertLabelNamed("label", driver.hasText(text));
    }

    @Test
    public void injectedHeaderMenuDriverSeesTheHeaderMenu() {
        Set<ScreenComponentDriver> drivers =
            injector.getInstance(Key.get(new TypeLiteral<Set<ScreenComponentDriver>>() {}));
        // The cast assumes that the first element the set yields is a HeaderMenuDriver.
        HeaderMenuDriver headerMenu = (HeaderMenuDriver) drivers.iterator().next();
        assertTrue(headerMenu.isShowing());
    }

    @Test
    public void findsNamedControlsOnTheMainScreen() {
        // Clears the field first so that the value read back is only what was typed, not text left
        // by an earlier test.
        driver.textFieldNamed("textField").setText("");
        driver.textFieldNamed("textField").typeText("typed");
        assertEquals("typed", driver.getTextFieldValue("textField"));
        driver.push(driver.buttonNamed("setLabelButton"));
        driver.assertLabelNamed("label", driver.hasText("typed"));
        assertEquals("typed", driver.labelNamed("label").getText());
        assertEquals("tree", driver.componentByType(JTree.class).getName());
    }

    @Test
    public void findsNamedControlsInANamedDialogAndTellsWhatShows() {
        driver.push(driver.buttonNamed("openDialogButton"));
        assertTrue(driver.isShowing("settingsDialog", "dialogTextField"));
        driver.textFieldNamed("settingsDialog", "dialogTextField").typeText("in dialog");
        assertEquals("in dialog", driver.textFieldNamed("settingsDialog", "dialogTextField").getText());
        // The timer spans both lookups of the missing field. Together they have to finish in under
        // 5 s, far less than a full Jemmy component wait.
        long start = System.nanoTime();
        assertFalse(driver.isShowing("settingsDialog", "noSuchField"));
        assertTrue(driver.isNotShowing("settingsDialog", "noSuchField"));
        assertTrue(TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - start) < 5);
        assertFalse(driver.isNotShowing("settingsDialog", "dialogTextField"));
        // The operator is made while the dialog shows, so that waitClosed can then wait on that
        // same dialog.
        JDialogOperator dialog = new JDialogOperator(withName("settingsDialog"));
        driver.push(driver.buttonNamed("settingsDialog", "closeDialogButton"));
        // Waits for the dialog to close so that the next check does not run before it has hidden.
        dialog.waitClosed();
        assertTrue(driver.isNotShowing("settingsDialog", "dialogTextField"));
        // Requires Jemmy's current verbose.logging property to be true after the driver calls
        // above.
        assertEquals(true, JemmyProperties.getCurrentProperty("verbose.logging"));
    }

    @Test
    public void tellsWhatShowsOnTheMainScreen() {
        assertTrue(driver.isShowing());
        assertTrue(driver.isShowing("textField"));
        assertTrue(driver.quickIsShowing("textField"));
        assertFalse(driver.quickIsShowing("noSuchComponent"));
        assertTrue(driver.isNotShowing("noSuchComponent"));
        assertFalse(driver.isNotShowing("textField"));
    }

    @Test
    public void pushesAnEnabledButtonAndRefusesADisabledOne() {
        // A push of an enabled button through setLabelTo comes first. The disabled one must then
        // raise NotEnabled, whose message quotes the button's name.
        setLabelTo("pushed");
        try {
            driver.push(driver.buttonNamed("disabledButton"));
            fail("a disabled button was pushed");
        } catch (NotEnabled e) {
            assertTrue(e.getMessage().contains("'disabledButton'"));
        }
    }

    @Test
    public void clicksAButtonWithRealMouseEvents() throws Exception {
        driver.textFieldNamed("textField").setText("clicked");
        driver.click(driver.buttonNamed("setLabelButton"));
        driver.assertLabelNamed("label", driver.hasText("clicked"));
    }

    @Test
    public void longPushesForATimeAndUntilACondition() {
        AbstractButtonOperator button = driver.buttonNamed("setLabelButton");
        driver.textFieldNamed("textField").setText("long");
        long start = System.nanoTime();
        // The timer spans the whole call. A hold given 300 has to take at least 400 ms.
        driver.longPush(button, 300);
        assertTrue(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) >= 400);
        driver.assertLabelNamed("label", driver.hasText("long"));

        driver.textFieldNamed("textField").setText("until");
        start = System.nanoTime();
        // The condition is the button model's pressed state, which turns true once the press
        // starts. The long push therefore has to end well inside the limit of 5.
        driver.longPush(button, () -> button.getModel().isPressed(), 5);
        assertTrue(TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - start) < 5);
        driver.assertLabelNamed("label", driver.hasText("until"));
    }

    @Test
    public void selectsAndCountsComboBoxItems() {
        JComboBoxOperator comboBox = driver.inComboBox("comboBox");
        driver.select(comboBox, "Set");
        assertEquals("Set", comboBox.getSelectedItem());
        // Expects the three items the window's combo box holds.
        assertEquals(3, driver.countItems(comboBox));
    }

    @Test
    public void pushesTheTreeRowMatchingPartOfItsText() {
        JTreeOperator tree = driver.treeNamed("tree");
        // "two" matches only the row "Waypoint two". That is row 2 after "Program start" (0) and
        // "Waypoint one" (1).
        driver.push(driver.itemMatching("two", tree));
        assertArrayEquals(new int[]{2}, tree.getSelectionRows());
    }

    @Test
    public void pushesAnItemOfANamedPopupMenu() {
        setLabelTo("before popup");
        // Shows the owner's component popup menu; it must be showing before its item can be found
        // by name and pushed.
        driver.componentNamed("popupOwner").clickForPopup();
        driver.pushPopupMenuItem(driver.popupMenuNamed("popupMenu"), "popupItem");
        driver.assertLabelNamed("label", driver.hasText("Popup item pushed"));
    }

    @Test
    public void tellsWhetherACheckBoxIsSelected() {
        // No other test here pushes the check box, so it starts unselected. A missing check box,
        // looked up with the short wait, has to give false.
        assertFalse(driver.isSelected("checkBox"));
        driver.push(driver.buttonNamed("checkBox"));
        assertTrue(driver.isSelected("checkBox"));
        withShortComponentWait(() -> assertFalse(driver.isSelected("noSuchCheckBox")));
    }

    @Test
    public void assertsThatALabelHasText() {
        setLabelTo("robot arm");
        // "arm" passes on "robot arm", so hasText matches part of the label's text. The expected
        // failure message below quotes both the wanted text and the actual one.
        driver.assertLabelNamed("label", driver.hasText("arm"));
        try {
            driver.assertLabelNamed("label", driver.hasText("gripper"));
            fail("the label had no such text");
        } catch (AssertionError e) {
            assertEquals("Expected label to have text 'gripper', but instead was 'robot arm'", e.getMessage());
        }
    }
}
