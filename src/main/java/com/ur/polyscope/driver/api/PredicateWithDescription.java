package com.ur.polyscope.driver.api;

import java.util.function.Predicate;

/**
 * A predicate that can tell what it expected of a subject.
 */
public interface PredicateWithDescription<T> extends Predicate<T> {

    String describe(T subject);
}
