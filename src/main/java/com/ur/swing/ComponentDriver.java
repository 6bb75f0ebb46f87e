package com.ur.swing;

import java.awt.Component;
import java.util.Arrays;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.operators.Operator;
import org.netbeans.jemmy.util.NameComponentChooser;

/**
 * Jemmy choosers that find components by name, type and whether they are showing.
 */
public final class ComponentDriver {

    private ComponentDriver() {
    }

    /**
     * Matches the component whose name is exactly the given one.
     */
    public static ComponentChooser withName(String name) {
        return new NameComponentChooser(name, new Operator.DefaultStringComparator(true, true));
    }

    public static ComponentChooser showing() {
        return new ComponentChooser() {
            @Override
            public boolean checkComponent(Component component) {
                return component.isShowing();
            }

            @Override
            public String getDescription() {
                return "showing";
            }
        };
    }

    public static ComponentChooser OfType(Class type) {
        return new Operator.Finder(type);
    }

    /**
     * Matches the component with that name that every other chooser given matches too.
     */
    public static ComponentChooser aComponent(String name, ComponentChooser... choosers) {
        return new MultiComponentChooser(withName(name), choosers);
    }

    /**
     * Matches only what all of its choosers match.
     */
    public static class MultiComponentChooser implements ComponentChooser {
        private final ComponentChooser first;
        private final ComponentChooser[] others;

        public MultiComponentChooser(ComponentChooser first, ComponentChooser[] others) {
            this.first = first;
            this.others = others;
        }

        @Override
        public boolean checkComponent(Component component) {
            return first.checkComponent(component)
                && Arrays.stream(others).allMatch(chooser -> chooser.checkComponent(component));
        }

        @Override
        public String getDescription() {
            StringBuilder description = new StringBuilder(first.getDescription());
            for (ComponentChooser other : others) {
                description.append(" and ").append(other.getDescription());
            }
            return description.toString();
        }
    }
}
