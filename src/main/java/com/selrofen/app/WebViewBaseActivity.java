/*
 * Activity base over LockscreenBaseActivity that owns the activity's component manager and
 * registers WebViewContextListener, which injects once when the context first becomes available.
 * The manager is created lazily with double-checked locking on a volatile field, and view models
 * come from Hilt's activity factory wrapping the default one.
 */
package com.selrofen.app;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.selrofen.ui.base.LockscreenBaseActivity;

import kotlin.jvm.functions.Function1;

public abstract class WebViewBaseActivity<B extends ViewBinding> extends LockscreenBaseActivity<B>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  public boolean injected = false;
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();

  public WebViewBaseActivity(Function1<? super LayoutInflater, ? extends B> bindingInflater) {
    super(bindingInflater);
    // The cast requires the concrete activity to be a WebViewActivity, otherwise construction
    // throws a ClassCastException.
    addOnContextAvailableListener(new WebViewContextListener(((WebViewActivity) this)));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
