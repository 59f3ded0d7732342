package com.dorririx.platform.shoppingBag.presentation

import ai.meson.core.a1
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store; the owner delegate is only touched when this is invoked.
 */
public class ShoppingBagFragmentViewModelsDefault7(public val `$owner$delegate`: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
  // Reads the view model store of the lazily resolved owner.
  public override operator fun invoke(): ViewModelStore = a1.b(`$owner$delegate`, "owner.viewModelStore")
}
