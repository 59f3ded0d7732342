/*
 * Base for view-binding deactivation screens that builds a Hilt activity component on demand and
 * injects once when a context becomes available. The constructor registers a
 * DeactivationContextListener, which on the first context callback sets injected and calls the
 * component's ready hook. generatedComponent creates the component manager on first use. The
 * default ViewModel factory is routed through Hilt's activity factory.
 */
package com.selrofen.app.ui.deactivation;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selrofen.ui.base.BaseActivity;

public abstract class DeactivationBaseActivity<B extends androidx.viewbinding.ViewBinding>
        extends BaseActivity<B>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock;

    public boolean injected;

    public DeactivationBaseActivity(
            kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends B> bindingFactory) {
        super(bindingFactory);
        this.componentLock = new Object();
        this.injected = false;
        // The cast means every instance of a subclass must be an EditCategoryActivity, or
        // construction throws ClassCastException.
        addOnContextAvailableListener(new DeactivationContextListener((EditCategoryActivity) this));
    }

    @Override
    public final Object generatedComponent() {

        // Double-checked locking: the volatile read lets later calls skip the lock, and the
        // recheck inside stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
