/*
 * Chooses the ViewModelProvider.Factory for a ViewModel lookup, preferring the owner's default
 * factory and falling back to the fragment's own default factory.
 */
package com.dorririx.platform.live.page.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProducer(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the Lazy. An owner without
        // HasDefaultViewModelProviderFactory, or one whose factory is null, drops through to the
        // fragment's factory.
        val storeOwner = owner.value
        val hasDefaultViewModelProviderFactory = if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner else null
        if (hasDefaultViewModelProviderFactory != null) {
            val defaultViewModelProviderFactory = (hasDefaultViewModelProviderFactory as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
