package com.ur.injection;

/**
 * Handed to a ServicesBinder to bind its services.
 */
public interface Binder {

    /**
     * Adds the implementation to the set of the extension point.
     */
    <T> void bindToExtensionPoint(Class<T> extensionPoint, Class<? extends T> implementation);

    /**
     * Binds the type to the implementation only when nothing else binds it.
     */
    <T> void bindClassIfAbsent(Class<T> type, Class<? extends T> implementation);
}
