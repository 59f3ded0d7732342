/*
 * Supplies the view model factory for a fragment's delegated view models, using the resolved store
 * owner's default factory when it has one.
 */
package com.dorririx.platform.shoppingBag.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Holds the fragment and the lazy owner delegate so the factory is picked when the function is
 * invoked, not when it is built.
 */
public class ShoppingBagFragmentViewModelsDefault5(public val
    `$this_viewModels`: Fragment, public val `$owner$delegate`: Lazy<ViewModelStoreOwner>) : () ->
    ViewModelProvider.Factory {
  public override operator fun invoke(): ViewModelProvider.Factory {
    val owner = FragmentViewModelLazyKt.b(`$owner$delegate`)
    // Falls back to the fragment's own factory when the owner provides none.
    return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory() ?:
            `$this_viewModels`.getDefaultViewModelProviderFactory()
  }
}
