package com.selrofen.app.ui.slide;

import androidx.lifecycle.i1;

import com.selrofen.ui.DismissOnScreenOffActivity;

public abstract class PictorialSlideBaseActivity extends DismissOnScreenOffActivity
        implements dagger.hilt.internal.b {

    public volatile dagger.hilt.android.internal.managers.a componentManager;

    public final Object componentLock;

    public boolean injected;

    public PictorialSlideBaseActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Added in the constructor so injection is hooked up before any context becomes available.
        addOnContextAvailableListener(new PictorialSlideContextListener(this));
    }

    @Override
    public final Object K() {

        // Double-checked locking on a volatile field: at most one component manager per activity.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return this.componentManager.K();
    }

    @Override
    public final i1.b getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
    }
}
