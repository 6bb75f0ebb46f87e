package com.ur.injection;

/**
 * Handed to a ServicesBinder to load what it builds once its bindings are made.
 */
public interface Builder {
}
