/*
 * Hilt plumbing for the pictorial slide screen. The constructor registers
 * PictorialSlideContextListener, which injects once on the first context callback.
 * generatedComponent builds the component manager on first use under a lock. The default ViewModel
 * factory is wrapped by Hilt's activity factory so Hilt-provided ViewModels can be created.
 */
package com.selrofen.app.ui.slide;

import androidx.lifecycle.ViewModelProvider;

import com.selrofen.ui.DismissOnScreenOffActivity;

public abstract class PictorialSlideBaseActivity extends DismissOnScreenOffActivity
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock;

    public boolean injected;

    public PictorialSlideBaseActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new PictorialSlideContextListener(this));
    }

    @Override
    public final Object generatedComponent() {

        // The volatile read is checked first, then rechecked under componentLock, so only one
        // manager is created.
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
