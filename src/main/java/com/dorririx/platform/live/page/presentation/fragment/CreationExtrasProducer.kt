/*
 * Supplies the CreationExtras used when a ViewModel is created. A non-null result from the
 * caller's producer wins. Otherwise the lazily resolved owner's default extras are used, and
 * CreationExtras.Empty is the final fallback.
 */
package com.dorririx.platform.live.page.presentation.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val owner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer2: (() -> CreationExtras)? = extrasProducer
        val creationExtras: CreationExtras? = extrasProducer2?.invoke()
        return if (creationExtras == null) {
            // The owner Lazy is resolved only on this fallback path, so a producer that returns
            // extras never forces it.
            val storeOwner = owner.value
            val hasDefaultViewModelProviderFactory = if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner else null
            if (hasDefaultViewModelProviderFactory != null) {
                (hasDefaultViewModelProviderFactory as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            } else {
                CreationExtras.Empty
            }
        } else {
            creationExtras
        }
    }
}
