/*
 * Supplies an AppCompatActivity with a lazily created Hilt activity component and an overridable
 * injectActivity() hook. The constructor-registered InjectableActivityListener calls that hook
 * once the context is available. The default hook injects through CoreActivityEntryPoint at most
 * once.
 */
package com.selrofen.app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableAppCompatActivity
        extends AppCompatActivity
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Written only inside the synchronized block; volatile lets the unlocked first check see a
     * fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectableAppCompatActivity() {
        addOnContextAvailableListener(new InjectableActivityListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Overridable; an override that does not call super skips both this CoreActivityEntryPoint
     * injection and the injected flag.
     */
    public void injectActivity() {
        if (injected) {
            return;
        }

        injected = true;
        ((CoreActivityEntryPoint) generatedComponent())
                .injectCoreActivity();

    }
}
