package com.selrofen.app.ui.deactivation;

import android.view.LayoutInflater;

import androidx.lifecycle.i1;

import com.selrofen.ui.base.BaseActivity;

public abstract class DeactivationBaseActivity<B extends androidx.viewbinding.a>
        extends BaseActivity<B>
        implements dagger.hilt.internal.b {

    public volatile dagger.hilt.android.internal.managers.a componentManager;

    public final Object componentLock;

    public boolean injected;

    public DeactivationBaseActivity(
            kotlin.jvm.functions.l<? super LayoutInflater, ? extends B> bindingFactory) {
        super(bindingFactory);
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so it is in place before any context callback; the cast
        // requires every subclass to be an EditCategoryActivity.
        addOnContextAvailableListener(new DeactivationContextListener((EditCategoryActivity) this));
    }

    @Override
    public final Object K() {

        // Double-checked locking on a volatile field, so only one component manager is ever
        // created.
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
        return dagger.hilt.android.internal.lifecycle.a.a(
                this, super.getDefaultViewModelProviderFactory());
    }
}
