/*
 * Provides a view-binding BaseActivity with lazy Hilt activity-component creation and one-time
 * injection. The constructor registers a WallpaperPreviewInjectListener, which shares the injected
 * flag and injects through WallpaperPreviewEntryPoint when the context becomes available.
 */
package com.selrofen.app.ui;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.selrofen.ui.base.BaseActivity;

import kotlin.jvm.functions.Function1;

public abstract class WallpaperPreviewHiltBase<B extends ViewBinding> extends BaseActivity<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so double-checked creation in generatedComponent() never publishes a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Taken only while componentManager is null, so concurrent first calls still create just one
     * manager.
     */
    public final Object componentLock = new Object();

    /**
     * Flipped by WallpaperPreviewInjectListener before injecting; later callbacks skip injection.
     */
    public boolean injected = false;

    public WallpaperPreviewHiltBase(Function1<? super LayoutInflater, ? extends B> inflater) {
        super(inflater);
        // Subclasses must be WallpaperPreviewActivity, or this cast throws ClassCastException
        // during construction.
        addOnContextAvailableListener(new WallpaperPreviewInjectListener((WallpaperPreviewActivity) this));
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
