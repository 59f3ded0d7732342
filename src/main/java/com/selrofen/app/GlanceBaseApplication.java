package com.selrofen.app;

import android.app.Application;

public abstract class GlanceBaseApplication extends Application implements dagger.hilt.internal.b {

    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.d componentManager =
            new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.f() {});

    @Override
    public final Object K() {
        return componentManager.K();
    }

    @Override
    public void onCreate() {
        // Inject once, before super.onCreate(), so a subclass that calls super first already sees
        // its injected fields.
        if (!injected) {
            injected = true;
            GlanceApplicationInjector injector = (GlanceApplicationInjector) componentManager.K();
            // This cast throws unless the application is a GlanceApplication.
            GlanceApplication glanceApp = (GlanceApplication) this;
            injector.injectApplication(glanceApp);
        }
        super.onCreate();
    }
}
