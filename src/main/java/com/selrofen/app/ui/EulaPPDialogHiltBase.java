/*
 * Adds lazy Hilt activity-component creation and one-time injection to a plain AppCompatActivity.
 * Its constructor registers an EulaPPDialogInjectListener, which sets the shared injected flag and
 * calls injectEulaPP on the component.
 */
package com.selrofen.app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class EulaPPDialogHiltBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so double-checked creation in generatedComponent() never publishes a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Locked only while componentManager is still null; once it is created, reads skip
     * synchronization.
     */
    public final Object componentLock = new Object();

    /**
     * Written by EulaPPDialogInjectListener; true means injection has already been attempted.
     */
    public boolean injected = false;

    public EulaPPDialogHiltBase() {
        addOnContextAvailableListener(new EulaPPDialogInjectListener(this));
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
        // The manager returns the component bound to this activity.
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
