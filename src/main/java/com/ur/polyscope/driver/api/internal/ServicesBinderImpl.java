/*
 * Registers the driver's default components with the injection framework. Three calls attach an
 * implementation to an extension point: a real HeaderMenuDriver, plus two placeholder dummies.
 * MainScreen gets a dummy binding only if no other binding is present.
 */
package com.ur.polyscope.driver.api.internal;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.driver.api.ScreenComponentDriver;
import com.ur.polyscope.driver.api.dialog.Dialog;
import com.ur.polyscope.driver.api.header.HeaderMenuButtonDriver;
import com.ur.polyscope.driver.api.header.HeaderMenuDriver;

public class ServicesBinderImpl implements ServicesBinder {

    @Override
    public void bind(Binder binder) {
        binder.bindToExtensionPoint(ScreenComponentDriver.class, HeaderMenuDriver.class);
        binder.bindToExtensionPoint(HeaderMenuButtonDriver.class, HeaderMenuButtonDriverDummy.class);
        // Adds DialogDummy alongside any real dialogs contributed to the Dialog extension point.
        binder.bindToExtensionPoint(Dialog.class, DialogDummy.class);
        binder.bindClassIfAbsent(MainScreen.class, MainScreenDummy.class);
    }

    @Override
    public void load(Builder builder) {
    }
}
