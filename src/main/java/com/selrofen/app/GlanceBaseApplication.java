/*
 * Application base that creates the application component lazily through an
 * ApplicationComponentManager and injects the application in onCreate before calling
 * super.onCreate(). The injected flag keeps a second onCreate on the same instance from injecting
 * again.
 */
package com.selrofen.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GlanceBaseApplication extends Application implements GeneratedComponentManager<Object> {

    public boolean injected = false;

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new ApplicationComponent(new ApplicationContextModule(this)));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            GlanceApplicationInjector injector = (GlanceApplicationInjector) componentManager.generatedComponent();
            // The cast requires the concrete application to be a GlanceApplication; any other
            // subclass fails here with a ClassCastException.
            GlanceApplication glanceApp = (GlanceApplication) this;
            injector.injectApplication(glanceApp);
        }
        super.onCreate();
    }
}
