/*
 * Wraps an owner producer as a function object that returns whatever store owner the producer
 * yields on each call.
 */
package com.dorririx.platform.shoppingBag.presentation

import androidx.lifecycle.ViewModelStoreOwner

public class ShoppingBagFragmentViewModelsDefault6(public val `$ownerProducer`: () ->
    ViewModelStoreOwner) : () -> ViewModelStoreOwner {
  public override fun invoke(): ViewModelStoreOwner {
    return `$ownerProducer`.invoke()
  }
}
