/*
 * Gives a view-binding BaseActivity lazy Hilt activity-component creation and one-time field
 * injection. The constructor registers an AdvancedSettingsInjectListener, which shares the
 * injected flag with this class and injects through AdvancedSettingsEntryPoint once the context is
 * available.
 */
package com.selrofen.app.ui;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.selrofen.ui.base.BaseActivity;

import kotlin.jvm.functions.Function1;

public abstract class AdvancedSettingsHiltBase<B extends ViewBinding> extends BaseActivity<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation in generatedComponent() never publishes a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Guards only the first creation of componentManager; later calls read the volatile field
     * without locking.
     */
    public final Object componentLock = new Object();

    /**
     * Set by AdvancedSettingsInjectListener before it injects, so later context callbacks skip
     * injection.
     */
    public boolean injected = false;

    public AdvancedSettingsHiltBase(Function1<? super LayoutInflater, ? extends B> inflater) {
        super(inflater);
        // The cast requires every subclass to be an AdvancedSettingsActivity; any other subclass
        // throws ClassCastException during construction.
        addOnContextAvailableListener(new AdvancedSettingsInjectListener((AdvancedSettingsActivity) this));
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
        // Hilt's activity factory wraps the superclass default factory; the method is final so
        // subclasses keep it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
