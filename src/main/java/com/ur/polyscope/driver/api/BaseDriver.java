/*
 * Drives a Swing user interface through Jemmy operators. Most lookups search for a showing
 * component by name, either in the main screen or in a dialog found by its name. The action
 * helpers first wait for a button to become enabled, then push, click, long-press or select. The
 * showing and not-showing checks turn off Jemmy's verbose logging and shorten Jemmy's global wait
 * timeouts for the duration of the check, then set them back, so a missing component costs only
 * the requested wait. Subclasses supply the main screen and the name of the component that marks
 * their own screen as shown.
 */
package com.ur.polyscope.driver.api;

import com.ur.polyscope.driver.api.aspects.SuppressScreenShot;
import com.ur.util.Waiting;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.swing.SwingUtilities;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.JemmyProperties;
import org.netbeans.jemmy.Timeouts;
import org.netbeans.jemmy.operators.AbstractButtonOperator;
import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JCheckBoxOperator;
import org.netbeans.jemmy.operators.JComboBoxOperator;
import org.netbeans.jemmy.operators.JComponentOperator;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JLabelOperator;
import org.netbeans.jemmy.operators.JListOperator;
import org.netbeans.jemmy.operators.JMenuItemOperator;
import org.netbeans.jemmy.operators.JPopupMenuOperator;
import org.netbeans.jemmy.operators.JProgressBarOperator;
import org.netbeans.jemmy.operators.JRadioButtonOperator;
import org.netbeans.jemmy.operators.JSliderOperator;
import org.netbeans.jemmy.operators.JTabbedPaneOperator;
import org.netbeans.jemmy.operators.JTableOperator;
import org.netbeans.jemmy.operators.JTextAreaOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;
import org.netbeans.jemmy.operators.JTreeOperator;
import org.netbeans.jemmy.operators.Operator;
import org.netbeans.jemmy.operators.WindowOperator;

import static com.ur.swing.ComponentDriver.OfType;
import static com.ur.swing.ComponentDriver.aComponent;
import static com.ur.swing.ComponentDriver.showing;
import static com.ur.swing.ComponentDriver.withName;
import static com.ur.swing.SwingUtil.invokeLater;
import static com.ur.util.Waiting.negationOf;
import static java.util.concurrent.TimeUnit.SECONDS;

/**
 * Abstract base for screen drivers. Every named lookup here, except the not-showing check, uses a
 * chooser that also requires the component to be showing.
 */
@SuppressScreenShot
public abstract class BaseDriver {

    /**
     * Default wait for isShowing(String), in milliseconds; 10000 means a missing component is
     * reported after about ten seconds.
     */
    public final static int WAIT_COMPONENT_TIMEOUT_MILLIS = 10000;
    /**
     * Name of the component that the no-argument isShowing() looks for.
     */
    private String driverShowingComponentName;
    /**
     * Root container for lookups that name no dialog. It is also passed as the window of
     * IsShowingProperties.
     */
    protected MainScreen mainScreen;

    /**
     * Index passed to JTreeOperator.findRow; 0 selects the first row that matches.
     */
    private static final int FIND_FIRST_OCCURRENCE_IN_TREE = 0;

    /**
     * Subclasses pass their own marker component name along with the main screen.
     */
    @Inject
    protected BaseDriver(MainScreen mainScreen, String driverShowingComponentName) {
        this.mainScreen = mainScreen;
        this.driverShowingComponentName = driverShowingComponentName;
    }

    /**
     * Jemmy's operator constructor waits, using its component timeout, until a showing component
     * with this name is found under the main screen.
     */
    protected JTextFieldOperator textFieldNamed(String withName) {
        return new JTextFieldOperator(mainScreen, aComponent(withName, showing()));
    }

    /**
     * The dialog is located first, using Jemmy's default dialog wait. The field is then searched
     * only inside that dialog.
     */
    protected JTextFieldOperator textFieldNamed(String dialogName, String withName) {
        JDialogOperator dialogOperator = new JDialogOperator(withName(dialogName));

        return new JTextFieldOperator(dialogOperator, aComponent(withName, showing()));
    }

    protected AbstractButtonOperator buttonNamed(String withName) {
        return new AbstractButtonOperator(
            mainScreen,
            aComponent(withName, showing())
        );
    }

    protected AbstractButtonOperator buttonNamed(String dialogName, String withName) {
        JDialogOperator dialogOperator = new JDialogOperator(withName(dialogName));

        return new AbstractButtonOperator(dialogOperator, aComponent(withName, showing()));
    }

    public void printLine(String lineToPrint){
        mainScreen.getOutput().printLine(lineToPrint);
    }

    /**
     * Waits for a popup menu that matches the name chooser, without the showing condition used by
     * the other lookups.
     */
    protected JPopupMenuOperator popupMenuNamed(String withName) {
        return JPopupMenuOperator.waitJPopupMenu(aComponent(withName));
    }

    /**
     * Opens the matching item through the popup operator and pushes it. If Jemmy reports the item
     * as not visible, this throws IllegalStateException instead of pushing.
     */
    protected void pushPopupMenuItem(JPopupMenuOperator popupMenuOperator, String withName){

        JMenuItemOperator menuItemOperator = popupMenuOperator.showMenuItem(new ComponentChooser[]{aComponent(withName)});
        if (!menuItemOperator.isVisible()){
            throw new IllegalStateException("JMenuItem '" + withName + "' was not visible when trying to press it");
        }

        menuItemOperator.push();
    }

    protected JTreeOperator treeNamed(String withName) {
        return new JTreeOperator(
                mainScreen,
                aComponent(withName, showing())
        );
    }

    protected JListOperator listNamed(String withName) {
        return new JListOperator(
                mainScreen,
                aComponent(withName, showing())
        );
    }

    /**
     * Same lookup as comboBoxNamed; only the name differs.
     */
    protected JComboBoxOperator inComboBox(String withName){
        return comboBoxNamed(withName);
    }

    protected JComboBoxOperator comboBoxNamed(String withName) {
        return new JComboBoxOperator(
                mainScreen,
                aComponent(withName, showing())
        );
    }

    protected JComboBoxOperator comboBoxNamed(String dialogName, String withName) {
        JDialogOperator dialogOperator = new JDialogOperator(withName(dialogName));

        return new JComboBoxOperator(
                dialogOperator,
                aComponent(withName, showing())
        );
    }

    protected JComponentOperator componentNamed(String withName) {
        return new JComponentOperator(
                mainScreen,
                aComponent(withName, showing())
        );
    }

    protected JLabelOperator labelNamed(String withName) {
        return new JLabelOperator(
                mainScreen,
                aComponent(withName, showing())
        );
    }

    protected JCheckBoxOperator checkBoxNamed(String withName) {
        return new JCheckBoxOperator(
                mainScreen,
                aComponent(withName, showing())
        );
    }

    protected JSliderOperator sliderNamed(String withName) {
        return new JSliderOperator(
                mainScreen,
                aComponent(withName, showing())
        );
    }

    protected JProgressBarOperator progressBarNamed(String withName){
        return new JProgressBarOperator(
                mainScreen,
                aComponent(withName, showing())
        );
    }

    protected JTableOperator tableNamed(String withName) {
        return new JTableOperator(
                mainScreen,
                aComponent(withName, showing())
        );
    }

    protected JRadioButtonOperator radioButtonNamed(String withName) {
        return new JRadioButtonOperator(
                mainScreen,
                aComponent(withName, showing())
        );
    }

    protected JTabbedPaneOperator tabbedPaneNamed(String withName) {
        return new JTabbedPaneOperator(
                mainScreen,
                aComponent(withName, showing())
        );
    }

    /**
     * Finds the first component of the given class under the main screen, with no name or showing
     * condition.
     */
    protected JComponentOperator componentByType(Class clazz) {
        return new JComponentOperator(
                mainScreen,
                OfType(clazz)
        );
    }

    /**
     * Same as the method above, but searches inside the given container instead of the main
     * screen.
     */
    protected JComponentOperator componentByType(ContainerOperator container, Class clazz) {
        return new JComponentOperator(
                container,
                OfType(clazz)
        );
    }

    protected JTextAreaOperator textAreaNamed(String dialogName, String withName) {
        JDialogOperator dialogOperator = new JDialogOperator(withName(dialogName));

        return new JTextAreaOperator(dialogOperator, aComponent(withName, showing()));
    }

    protected JTextAreaOperator textAreaNamed(String withName) {
        return new JTextAreaOperator(
                mainScreen,
                aComponent(withName, showing())
        );
    }

    /**
     * The label must already be found before polling starts, so a missing label fails in the
     * lookup and not in the assertion. The predicate is then polled for up to 10 seconds. On
     * timeout, the AssertionError carries the predicate's description of the label as it is at
     * that moment.
     */
    protected void assertLabelNamed(String withName, PredicateWithDescription<JLabelOperator> meetsCondition) {
        JLabelOperator label = labelNamed(withName);

        boolean conditionMet = Waiting
                .until(
                        Waiting.given(label, meetsCondition),
                    10, TimeUnit.SECONDS
                );

        if (!conditionMet)
            throw new AssertionError(meetsCondition.describe(label));
    }

    /**
     * Returns its argument unchanged, so that calls can read as in(someOperator).
     */
    protected <T> T in(T subject){
        return subject;
    }

    /**
     * Gives the button up to 1 second to become enabled, otherwise throws NotEnabled. pushNoBlock
     * means this method does not wait for the button's action to finish.
     */
    protected void push(AbstractButtonOperator button) {
        if (!Waiting.until(isEnabled(button), 1, TimeUnit.SECONDS)){
            throw new NotEnabled("Button '"+button.getName()+"' was not enabled when trying to press it");
        }
        button.pushNoBlock();
    }

    /**
     * Clicks with a real AWT Robot instead of a Jemmy event. This is done at a point 5 pixels
     * right and 5 pixels down from the button's top-left corner. For example, a button whose
     * corner is at screen position (200, 300) gets pressed at (205, 305). The auto delay puts 100
     * ms after each robot event.
     */
    protected void click(AbstractButtonOperator button) throws AWTException{
        if (!Waiting.until(isEnabled(button), 1, TimeUnit.SECONDS)){
            throw new NotEnabled("Button '"+button.getName()+"' was not enabled when trying to press it");
        }
        Robot robot = new Robot();
        robot.setAutoDelay(100);
        Point p = new Point(5,5);
        SwingUtilities.convertPointToScreen(p,button.getSource());
        robot.mouseMove(p.x, p.y);
        robot.mousePress(InputEvent.BUTTON1_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_MASK);
    }

    protected void push(ItemInTree itemInTree) {
        itemInTree.push();
    }

    protected void select(JComboBoxOperator comboBoxOperator, String itemWithText) {
        comboBoxOperator.selectItem(itemWithText);
    }

    protected int countItems(JComboBoxOperator comboBoxOperator) {
        return comboBoxOperator.getItemCount();
    }

    /**
     * Polls the tree for up to 10 seconds for the first row that contains the text, compared
     * case-sensitively but not requiring an exact match. The one-element array lets the lambda
     * store the row it found. The result of the wait is not checked, so if no row ever matches,
     * the item keeps the negative row from the last attempt.
     */
    protected ItemInTree itemMatching(String text, JTreeOperator tree) {
        final int[] row = { -1 };
        Waiting.until(() -> {
            row[0] = tree.findRow(text, new Operator.DefaultStringComparator(false, true), FIND_FIRST_OCCURRENCE_IN_TREE);

            if (row[0] >= 0)
                return true;

            return false;
        }, 10, TimeUnit.SECONDS);

        return new ItemInTree(tree, row[0]);
    }

    /**
     * The button stays pressed for the limit plus 100 ms. A 2000 ms limit therefore holds it for
     * 2100 ms, just past the limit, before the mouse is released.
     */
    protected void longPush(AbstractButtonOperator button, int longPressLimitInMS){
        if (!Waiting.until(isEnabled(button), 1, TimeUnit.SECONDS)){
            throw new NotEnabled("Button '"+button.getName()+"' was not enabled when trying to press it");
        }
        JemmyProperties.getCurrentOutput().printLine(" Long pushing button named '"+button.getName()+"' for " +longPressLimitInMS+"ms");
        button.press();
        Waiting.pause(longPressLimitInMS + 100, TimeUnit.MILLISECONDS);
        button.releaseMouse();
    }

    /**
     * Holds the button until the condition happens or the timeout ends. The mouse is released in
     * both cases, because the wait's result is ignored.
     */
    protected void longPush(AbstractButtonOperator button, Waiting.ItHappens itHappens, int timeoutInSeconds){
        if (!Waiting.until(isEnabled(button), 1, TimeUnit.SECONDS)){
            throw new NotEnabled("Button '"+button.getName()+"' was not enabled when trying to press it");
        }
        JemmyProperties.getCurrentOutput().printLine(" Long pushing button named '"+button.getName()+"' for maximum " +timeoutInSeconds+"sec");
        button.press();
        Waiting.until(itHappens, timeoutInSeconds, TimeUnit.SECONDS);
        button.releaseMouse();
    }

    /**
     * Any failure, such as no button with that name or the button not being selected within 1
     * second, gives false. Verbose logging is turned back on in the finally block, whichever way
     * the check ends.
     */
    protected boolean isSelected(String widgetNamed) {
        try {
            quietlyCheck();

            return Waiting.until(isSelected(buttonNamed(widgetNamed)), 1, TimeUnit.SECONDS);
        } catch (Exception e) {
            return false;
        } finally {
            continueCheck();
        }
    }

    protected boolean isShowing() {
        return isShowing(driverShowingComponentName);
    }


    protected boolean isShowing(String componentWithName) {
        return isShowing(componentWithName, WAIT_COMPONENT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
    }

    /* This method should be used when you are polling if a component is showing, it is very short wait time
     */
    protected boolean quickIsShowing(String componentWithName) {
        return isShowing(componentWithName, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * Logging is muted only around the lookup. Exceptions from the lookup are caught inside
     * isShowingComponent, so continueCheck is still reached.
     */
    private boolean isShowing(String componentWithName, int timeAmount, TimeUnit timeUnit) {
        quietlyCheck();

        boolean isShowing = isShowingComponent(componentWithName, timeAmount, timeUnit);

        continueCheck();

        return isShowing;
    }

    protected boolean isShowing(String dialogName, String componentWithName) {
        return isShowing(dialogName, componentWithName, 1, TimeUnit.SECONDS);
    }

    /**
     * Same muting as above, applied to a component inside a named dialog.
     */
    private boolean isShowing(String dialogName, String componentWithName, int timeAmount, TimeUnit timeUnit) {
        quietlyCheck();

       boolean isShowing = isShowingComponentInDialog(dialogName, componentWithName, timeAmount, timeUnit);

        continueCheck();

        return isShowing;
    }

    protected boolean isNotShowing(String componentWithName) {
        return isNotShowing(componentWithName, 1, TimeUnit.SECONDS);
    }

    /**
     * The component is looked up without the showing condition, so a hidden but existing component
     * can be found. The check then waits for it to stop showing.
     */
    protected boolean isNotShowing(String componentWithName, int timeAmount, TimeUnit timeUnit) {
        quietlyCheck();

        boolean isNotShowing = isNotShowingComponent(componentWithName, timeAmount, timeUnit);

        continueCheck();

        return isNotShowing;
    }

    protected boolean isNotShowing(String dialogName, String componentWithName) {
        return isNotShowing(dialogName, componentWithName, 1, TimeUnit.SECONDS);
    }

    protected boolean isNotShowing(String dialogName, String componentWithName, int timeAmount, TimeUnit timeUnit) {
        quietlyCheck();

        boolean isNotShowing = isNotShowingComponentInDialog(dialogName, componentWithName, timeAmount, timeUnit);

        continueCheck();

        return isNotShowing;
    }

    /**
     * Sets verbose logging to true, not to whatever value it had before quietlyCheck.
     */
    private void continueCheck() {
        JemmyProperties.setCurrentProperty("verbose.logging", true);
    }

    private void quietlyCheck() {
        JemmyProperties.setCurrentProperty("verbose.logging", false);
    }

    protected PredicateWithDescription<JLabelOperator> hasText(String expectedText) {
        return new HasText(expectedText);
    }

    /**
     * Tests for a substring, so a label reading "Speed 100%" passes for the expected text "100%".
     */
    private static final class HasText implements PredicateWithDescription<JLabelOperator> {
        private final String expectedText;

        private HasText(String expectedText) {
            this.expectedText = expectedText;
        }

        @Override
        public boolean test(JLabelOperator t) {
            return t.getText().contains(expectedText);
        }

        @Override
        public String describe(JLabelOperator subject) {
            return "Expected label to have text '" + expectedText + "', " + "but instead was '" + subject.getText() + "'";
        }
    }

    private Waiting.ItHappens isSelected(AbstractButtonOperator component) {
        return new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return component.isSelected();
            }
        };
    }

    /**
     * Searches the main screen, with Jemmy's component wait cut to the requested time.
     */
    private boolean isShowingComponent(String componentWithName, int timeAmount, TimeUnit timeUnit) {
        final IsShowingProperties isShowingProperties = new IsShowingProperties(timeAmount, timeUnit, mainScreen);
        return isShowingComponent(componentWithName, isShowingProperties);
    }

    /**
     * Jemmy's dialog wait is shortened to the requested time while the dialog is looked up, and
     * restored in finally. A dialog that is not found means the component counts as not showing.
     * Once the dialog is found, the component lookup inside it can take up to the same time again,
     * so a 1 second request can cost about 2 seconds in total.
     */
    private boolean isShowingComponentInDialog(String dialogName, String componentWithName, int timeAmount, TimeUnit timeUnit) {
        WaitDialogTimeout waitDialogTimeout = new WaitDialogTimeout();

        JDialogOperator dialogOperator;
        try {
            waitDialogTimeout.setCurrentWaitTimeout(timeUnit.toMillis(timeAmount));
            dialogOperator = new JDialogOperator(withName(dialogName));
        } catch (Exception e) {
            return false;
        } finally {
            waitDialogTimeout.resetTimeOut();
        }

        IsShowingProperties isShowingProperties = new IsShowingProperties(timeAmount, timeUnit, dialogOperator);
        return isShowingComponent(componentWithName, isShowingProperties);
    }

    /**
     * Jemmy's component wait is cut to the check's time. With quickIsShowing, the lookup gives up
     * after 50 ms instead of the default. A lookup that times out or throws gives false. The
     * previous timeout is restored in finally, so later lookups elsewhere are not left with the
     * short wait.
     */
    private boolean isShowingComponent(String componentWithName, IsShowingProperties isShowingProperties) {
        isShowingProperties.setJemmyTimeOut(isShowingProperties.getWaitTimeUnit().toMillis(isShowingProperties.getWaitTimeAmount()));
        try {
            JComponentOperator jComponentOperator = new JComponentOperator(isShowingProperties.getWindowOperator(), aComponent(componentWithName, showing()));
            return Waiting.until(isShowingComponent(jComponentOperator), isShowingProperties.getWaitTimeAmount(), isShowingProperties.getWaitTimeUnit());
        } catch (Exception e) {
            return false;
        } finally {
            isShowingProperties.resetJemmyTimeOut();
        }
    }

    private boolean isNotShowingComponent(String componentWithName, int timeAmount, TimeUnit timeUnit) {
        final IsShowingProperties isShowingProperties = new IsShowingProperties(timeAmount, timeUnit, mainScreen);
        return isNotShowingComponent(componentWithName, isShowingProperties);
    }

    /**
     * Mirrors the dialog showing check with the opposite result. If the dialog cannot be found
     * within the wait, nothing inside it can be showing, so this returns true.
     */
    private boolean isNotShowingComponentInDialog(String dialogName, String componentWithName, int timeAmount, TimeUnit timeUnit) {
        WaitDialogTimeout waitDialogTimeout = new WaitDialogTimeout();

        JDialogOperator dialogOperator;
        try {
            waitDialogTimeout.setCurrentWaitTimeout(timeUnit.toMillis(timeAmount));
            dialogOperator = new JDialogOperator(withName(dialogName));
        } catch (Exception e) {
            return true;
        } finally {
            waitDialogTimeout.resetTimeOut();
        }

        IsShowingProperties isShowingProperties = new IsShowingProperties(timeAmount, timeUnit, dialogOperator);
        return isNotShowingComponent(componentWithName, isShowingProperties);
    }

    /**
     * If no component with the name exists, the lookup throws and the result is true. If one
     * exists, the result is whether it stopped showing within the wait.
     */
    private boolean isNotShowingComponent(String componentWithName, IsShowingProperties isShowingProperties) {
        isShowingProperties.setJemmyTimeOut(isShowingProperties.getWaitTimeUnit().toMillis(isShowingProperties.getWaitTimeAmount()));
        try {
            JComponentOperator jComponentOperator = new JComponentOperator(isShowingProperties.getWindowOperator(), withName(componentWithName));
            return Waiting.until(isNotShowingComponent(jComponentOperator), isShowingProperties.getWaitTimeAmount(), isShowingProperties.getWaitTimeUnit());
        } catch (Exception e) {
            return true;
        } finally {
            isShowingProperties.resetJemmyTimeOut();
        }
    }

    private Waiting.ItHappens isShowingComponent(JComponentOperator component) {
        return new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return component.isShowing();
            }
        };

    }

    /**
     * Built as the negation of the showing condition, so both checks read the same isShowing call.
     */
    private Waiting.ItHappens isNotShowingComponent(JComponentOperator component) {
        return negationOf(isShowingComponent(component));
    }

    protected Waiting.ItHappens isEnabled(JComponentOperator component) {
        return new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return component.isEnabled();
            }
        };
    }

    protected Waiting.ItHappens isDisabled(JComponentOperator component) {
        return new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return !component.isEnabled();
            }
        };
    }

    protected String getTextFieldValue(String fieldName){
        return textFieldNamed(fieldName).getText();
    }

    /**
     * A tree row found by itemMatching, pushed later by clicking its path.
     */
    private static class ItemInTree {
        final JTreeOperator tree;
        final int row;

        public ItemInTree(JTreeOperator jTreeOperator, int row) {
            this.tree = jTreeOperator;
            this.row = row;
        }

        /**
         * The click is handed to invokeLater. The method then polls for up to 3 seconds until the
         * row reads as selected, and does not fail if it never does.
         */
        protected void push() {
            invokeLater(() -> {
                tree.clickOnPath(tree.getPathForRow(row));
            });
            Waiting.until(() -> {
                return  tree.isRowSelected(row);
            }, 3, SECONDS);
        }

    }

    /**
     * Groups the wait time, its unit and the window to search in one showing check. Each instance
     * owns its own component-timeout handle.
     */
    private class IsShowingProperties {

        private final WindowOperator windowOperator;
        private final int waitTimeAmount;
        private final TimeUnit waitTimeUnit;
        private final WaitTimeout waitTimeout;

        IsShowingProperties(int waitTimeAmount, TimeUnit waitTimeUnit, WindowOperator windowOperator) {
            this.waitTimeAmount = waitTimeAmount;
            this.waitTimeUnit = waitTimeUnit;
            this.windowOperator = windowOperator;
            // setJemmyTimeOut and resetJemmyTimeOut change Jemmy's component wait, which the lookup
            // inside the window uses for dialogs too.
            waitTimeout = new WaitComponentTimeout();
        }

        public void resetJemmyTimeOut() {
            waitTimeout.resetTimeOut();
        }

        public void setJemmyTimeOut(long timeInMilliSeconds) {
            waitTimeout.setCurrentWaitTimeout(timeInMilliSeconds);
        }

        public int getWaitTimeAmount() {
            return waitTimeAmount;
        }

        public TimeUnit getWaitTimeUnit() {
            return waitTimeUnit;
        }

        public WindowOperator getWindowOperator() {
            return windowOperator;
        }
    }

    /**
     * Changes one of Jemmy's global default timeouts, which are read by every operator created
     * later on any driver. The value to restore is captured when the object is built, not when
     * setCurrentWaitTimeout is called. Each set must therefore be followed by resetTimeOut on the
     * same instance, as the finally blocks above do.
     */
    private abstract class WaitTimeout {
        /**
         * This field initializer calls the abstract getTimeOutName. That works here because both
         * subclasses return a constant and use no fields.
         */
        private long originalTimeOutLength = getCurrentWaitTimeout();

        protected abstract String getTimeOutName();

        public long getCurrentWaitTimeout() {
            return Timeouts.getDefault(getTimeOutName());
        }

        public void setCurrentWaitTimeout(long timeInMilliSeconds) {
            Timeouts.setDefault(getTimeOutName(), timeInMilliSeconds);
        }

        public void resetTimeOut() {
            setCurrentWaitTimeout(originalTimeOutLength);
        }
    }

    private class WaitComponentTimeout extends WaitTimeout {

        @Override
        protected String getTimeOutName() {
            // Jemmy's timeout for finding a component inside a container.
            return "ComponentOperator.WaitComponentTimeout";
        }
    }

    private class WaitDialogTimeout extends WaitTimeout {

        @Override
        protected String getTimeOutName() {
            // Jemmy's timeout for waiting for a dialog to appear.
            return "DialogWaiter.WaitDialogTimeout";
        }
    }

}
