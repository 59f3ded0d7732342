/*
 * Supplies the CreationExtras for creating a view model. It prefers the explicit producer, then
 * the owner's default extras, and finally the empty extras.
 */
package com.dorririx.platform.shoppingBag.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,
                             private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * The owner is resolved only when extrasProducer is null, and Empty is used only when that
     * owner has no default factory.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
