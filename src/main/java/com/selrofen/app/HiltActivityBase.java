/*
 * Activity base that owns the activity's component manager and, in its constructor, registers
 * ActivityContextListener, which later calls generatedComponent() and sets the injected flag. The
 * manager is created on first use with double-checked locking, and the field is volatile so other
 * threads see a fully built manager.
 */
package com.selrofen.app;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltActivityBase extends BasePictorialActivateActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public HiltActivityBase() {
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models of this activity are created through Hilt's activity factory wrapping the
        // default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
