package com.ur.injection;

/**
 * A plug-in module that the host's injection container finds and lets bind its services.
 */
public interface ServicesBinder {

    void bind(Binder binder);

    void load(Builder builder);
}
