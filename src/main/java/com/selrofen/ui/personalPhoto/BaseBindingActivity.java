/*
 * Gives binding-based activities a lazily built Hilt activity component. It injects the activity
 * through PersonalPhotoEntryPoint the first time a context is available, and hands out Hilt's
 * activity view-model factory wrapped around the default one.
 */
package com.selrofen.ui.personalPhoto;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.selrofen.ui.base.BaseActivity;

import kotlin.jvm.functions.Function1;

/**
 * Hilt base of the personal-photo wallpaper screen: its component comes from the activity component
 * manager, the screen is injected once its context is available, and view models come from Hilt's
 * activity factory.
 */
public abstract class BaseBindingActivity<B extends ViewBinding> extends BaseActivity<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseBindingActivity(Function1<? super LayoutInflater, ? extends B> inflater) {
        super(inflater);
        addOnContextAvailableListener(context -> {
            // The flag keeps injection to one run per activity, even if the listener fires again.
            if (!injected) {
                injected = true;
                ((PersonalPhotoEntryPoint) generatedComponent()).injectPersonalPhoto();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the lock lets only one manager be created.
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
        // Hilt's factory serves Hilt view models and falls back to the superclass factory for the
        // rest.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
