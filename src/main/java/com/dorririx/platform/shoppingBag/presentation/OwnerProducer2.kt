/*
 * Turns a function returning Any into a ViewModelStoreOwner producer by casting; a result of any
 * other type throws ClassCastException.
 */
package com.dorririx.platform.shoppingBag.presentation

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerProducer2(
    private val ownerProducer: () -> Any
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
