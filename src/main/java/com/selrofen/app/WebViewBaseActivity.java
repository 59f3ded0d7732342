package com.selrofen.app;

import android.view.LayoutInflater;

import androidx.lifecycle.i1;

import com.selrofen.ui.base.LockscreenBaseActivity;

public abstract class WebViewBaseActivity<B extends androidx.viewbinding.a> extends LockscreenBaseActivity<B>
    implements dagger.hilt.internal.b {

  /**
   * Set by the context listener so that injection happens only once per activity.
   */
  public boolean injected = false;
  public volatile dagger.hilt.android.internal.managers.a componentManager;
  public final Object componentManagerLock = new Object();

  public WebViewBaseActivity(
      kotlin.jvm.functions.l<? super LayoutInflater, ? extends B> bindingInflater) {
    super(bindingInflater);
    // This cast means every subclass must be a WebViewActivity, otherwise construction throws a
    // ClassCastException.
    addOnContextAvailableListener(new WebViewContextListener(((WebViewActivity) this)));
  }

  @Override
  public final Object K() {
    // Double-checked locking on a volatile field, so the manager is created only once across
    // threads.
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
