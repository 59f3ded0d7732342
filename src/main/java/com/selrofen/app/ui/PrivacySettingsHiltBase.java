/*
 * Layers lazy Hilt activity-component creation and one-time injection onto
 * PrivacySettingsActivity. The constructor registers a PrivacySettingsInjectListener, which flips
 * the shared injected flag and injects through PrivacySettingsEntryPoint.
 */
package com.selrofen.app.ui;

import androidx.lifecycle.ViewModelProvider;

import com.selrofen.ui.privacy.PrivacySettingsActivity;

/**
 * Extends the PrivacySettingsActivity from com.selrofen.ui.privacy, not a class in this package.
 */
public abstract class PrivacySettingsHiltBase extends PrivacySettingsActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so double-checked creation in generatedComponent() never publishes a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Taken only when componentManager is null, so at most one manager is created even under
     * concurrent first calls.
     */
    public final Object componentLock = new Object();

    /**
     * True once PrivacySettingsInjectListener has begun injection.
     */
    public boolean injected = false;

    public PrivacySettingsHiltBase() {
        addOnContextAvailableListener(new PrivacySettingsInjectListener(this));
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
        // Hilt's activity factory wraps the superclass default factory; the method is final so
        // subclasses keep it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
