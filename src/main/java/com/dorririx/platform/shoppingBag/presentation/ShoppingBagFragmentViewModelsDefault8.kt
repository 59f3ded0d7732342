/*
 * Supplies creation extras for a delegated view model, preferring a caller's producer, then the
 * owner's default extras, then empty extras.
 */
package com.dorririx.platform.shoppingBag.presentation

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class ShoppingBagFragmentViewModelsDefault8(public val `$extrasProducer`: (() ->
    CreationExtras)?, public val `$owner$delegate`: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
  public override operator fun invoke(): CreationExtras {
    val extrasProducer = `$extrasProducer`
    // The owner delegate is used only when no producer was supplied, and an owner without default
    // extras gives empty extras.
    return extrasProducer?.invoke() ?: FragmentViewModelLazyKt.b(`$owner$delegate`).let {
        it as? HasDefaultViewModelProviderFactory
        }?.getDefaultViewModelCreationExtras() ?: CreationExtras.Empty
  }
}
