/*
 * Gives a view-binding BaseActivity lazy Hilt activity-component creation and one-time injection.
 * The constructor registers a WallpaperMixInjectListener, which shares the injected flag and
 * injects through WallpaperMixEntryPoint once the context is available.
 */
package com.selrofen.app.ui;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.selrofen.ui.base.BaseActivity;

import kotlin.jvm.functions.Function1;

public abstract class WallpaperMixHiltBase<B extends ViewBinding> extends BaseActivity<B>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation in generatedComponent() never publishes a partly built manager to
     * another thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Serializes only the first creation of componentManager; once it is set, callers skip the
     * lock.
     */
    public final Object componentLock = new Object();

    /**
     * Set by WallpaperMixInjectListener before injecting, so only the first callback injects.
     */
    public boolean injected = false;

    public WallpaperMixHiltBase(Function1<? super LayoutInflater, ? extends B> inflater) {
        super(inflater);
        // Requires subclasses to be WallpaperMixActivity; any other subclass throws
        // ClassCastException on construction.
        addOnContextAvailableListener(new WallpaperMixInjectListener((WallpaperMixActivity) this));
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
        // The method is final; Hilt's activity factory wraps the superclass default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
