package com.selrofen.app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class WallpaperMixPopupHiltBase
        extends AppCompatActivity
        implements dagger.hilt.internal.b {

    /**
     * Volatile so the double-checked creation in K() never publishes a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public WallpaperMixPopupHiltBase() {
        // Registered in the constructor so it is in place before the context becomes available.
        addOnContextAvailableListener(new WallpaperMixPopupInjectListener(this));
    }

    @Override
    public final Object K() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return componentManager.K();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.a(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
