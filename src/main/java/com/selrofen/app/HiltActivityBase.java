package com.selrofen.app;

import androidx.lifecycle.i1;

public abstract class HiltActivityBase extends BasePictorialActivateActivity implements dagger.hilt.internal.b {
    public volatile dagger.hilt.android.internal.managers.a componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public HiltActivityBase() {
        // Registered in the constructor so the listener is in place before any context becomes
        // available.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object K() {
        // Double-checked locking. The volatile field together with the lock ensures the manager is
        // created only once, even across threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return componentManager.K();
    }

    @Override
    public final i1.b getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
    }
}
