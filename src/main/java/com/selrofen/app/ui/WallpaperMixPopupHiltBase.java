/*
 * Adds lazy Hilt activity-component creation and one-time injection to a plain AppCompatActivity.
 * The constructor registers a WallpaperMixPopupInjectListener, which sets the shared injected flag
 * and injects through WallpaperMixPopupEntryPoint.
 */
package com.selrofen.app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class WallpaperMixPopupHiltBase
        extends AppCompatActivity
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation in generatedComponent() never publishes a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Held only while the manager is being created for the first time.
     */
    public final Object componentLock = new Object();

    /**
     * True once WallpaperMixPopupInjectListener has started injection.
     */
    public boolean injected = false;

    public WallpaperMixPopupHiltBase() {
        addOnContextAvailableListener(new WallpaperMixPopupInjectListener(this));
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
        // Returns the component kept by the single manager of this activity instance.
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The method is final and wraps the superclass default factory with Hilt's activity
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
