package com.selrofen.app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class EulaPPDialogHiltBase extends AppCompatActivity implements dagger.hilt.internal.b {

    /**
     * Volatile so double-checked creation in K() never publishes a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public EulaPPDialogHiltBase() {
        addOnContextAvailableListener(new EulaPPDialogInjectListener(this));
    }

    @Override
    public final Object K() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under componentLock so racing first calls build only one manager.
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
