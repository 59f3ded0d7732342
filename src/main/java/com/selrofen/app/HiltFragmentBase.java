/*
 * Fragment base that wraps the fragment's context for injection, creates its component manager
 * lazily and injects the fragment once on first attach. Both onAttach overloads set up the context
 * wrapper first, then cast the component to FragmentInjector and call inject(), guarded by the
 * injected flag. getContext() and onGetLayoutInflater() hand out wrapped contexts, and view models
 * come from Hilt's fragment factory.
 */
package com.selrofen.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.selrofen.ui.base.BaseViewBindingFragment;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Set;

public abstract class HiltFragmentBase<VB extends ViewBinding> extends BaseViewBindingFragment<VB>
    implements GeneratedComponentManager<Object> {

  /**
   * Created once in initializeContext() around the framework context; getContext() returns it, and
   * onAttach(Activity) checks that it still wraps the attached activity.
   */
  public ContextWrapper contextWrapper;
  /**
   * When true, getContext() returns the wrapper even after the framework context has gone null.
   */
  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public HiltFragmentBase(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
    super(bindingInflater);
  }

  public final void initializeContext() {
    if (contextWrapper == null) {
      // Built from super.getContext(), so this must run once the fragment is attached; the flag
      // set is read through the application's entry point.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      Set<Boolean> flags = EntryPointAccessors.fromApplication(super.getContext(),
          FragmentGetContextFix.FragmentGetContextFixEntryPoint.class).getDisableFragmentGetContextFix();
      Object[] formatArgs = new Object[0];
      // One binding supplies its own value; two or more bindings give a set of size 2 or more and
      // throw here.
      if (flags.size() > 1) {
        throw new IllegalStateException(String.format("Cannot bind the flag @DisableFragmentGetContextFix more than once.", formatArgs));
      }
      // Without a bound flag the fix stays disabled
      disableGetContextFix = flags.isEmpty() ? true : flags.iterator().next().booleanValue();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field creates the manager once, even if several threads
    // ask at the same time.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    // The flag is set before inject(), so a repeated or re-entrant attach on the same instance
    // does not inject twice.
    if (!injected) {
      injected = true;
      FragmentInjector injector = ((FragmentInjector) generatedComponent());
      // The cast requires the concrete fragment to be a WebViewFragment, otherwise attaching
      // throws a ClassCastException.
      WebViewFragment fragment = (WebViewFragment) this;
      injector.inject();
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing context wrapper must belong to the activity being attached
    Object[] formatArgs;
    Context baseContext;
    boolean valid = contextWrapper == null;
    if (!valid) {
      baseContext = contextWrapper;
      // Unwraps the chain down to the first Activity; for example, a wrapper around an activity
      // stops at that activity, and the attach is valid only if it is the same object.
      while (baseContext instanceof ContextWrapper) {
        if (baseContext instanceof Activity) {
          break;
        }
        baseContext = ((ContextWrapper) baseContext).getBaseContext();
      }
      valid = baseContext == activity;
    }
    formatArgs = new Object[0];
    if (!valid) {
      throw new IllegalStateException(String.format("onAttach called multiple times with different Context! Hilt Fragments should not be retained.", formatArgs));
    }
    // Same order as onAttach(Context): set up the context wrapper first, then inject once.
    initializeContext();
    if (!injected) {
      injected = true;
      FragmentInjector injector = ((FragmentInjector) generatedComponent());
      WebViewFragment fragment = (WebViewFragment) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context, so views inflated for this fragment can reach
    // the fragment's component.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public final Context getContext() {
    // With the fix enabled, meaning the flag is false, a detached fragment returns null as the
    // framework does; otherwise the wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's Hilt view-model factory over the default one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

}
