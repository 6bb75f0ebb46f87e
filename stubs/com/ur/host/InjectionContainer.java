/*
 * Runs every ServicesBinder's bind inside one Guice module, mapping extension points to
 * Multibinder sets and bindClassIfAbsent to OptionalBinder defaults, then calls each load once the
 * injector exists.
 */
package com.ur.host;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.multibindings.OptionalBinder;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;

import java.util.List;
import java.util.ServiceLoader;
import java.util.stream.Collectors;

/**
 * Stand-in for the host's injection container, which can't be had here: it finds every
 * ServicesBinder with ServiceLoader, lets each bind through Guice, and loads them.
 */
public final class InjectionContainer {

    private InjectionContainer() {
    }

    public static Injector start() {
        List<ServicesBinder> servicesBinders = ServiceLoader.load(ServicesBinder.class).stream()
            .map(ServiceLoader.Provider::get)
            .collect(Collectors.toList());
        Injector injector = Guice.createInjector(new AbstractModule() {
            @Override
            protected void configure() {
                Binder binder = new Binder() {
                    @Override
                    public <T> void bindToExtensionPoint(Class<T> extensionPoint, Class<? extends T> implementation) {
                        Multibinder.newSetBinder(binder(), extensionPoint).addBinding().to(implementation);
                    }

                    @Override
                    public <T> void bindClassIfAbsent(Class<T> type, Class<? extends T> implementation) {
                        OptionalBinder.newOptionalBinder(binder(), type).setDefault().to(implementation);
                    }
                };
                servicesBinders.forEach(servicesBinder -> servicesBinder.bind(binder));
            }
        });
        Builder builder = new Builder() {
        };
        servicesBinders.forEach(servicesBinder -> servicesBinder.load(builder));
        return injector;
    }
}
