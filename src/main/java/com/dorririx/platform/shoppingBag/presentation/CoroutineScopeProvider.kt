/*
 * Returns the fragment's own coroutine scope when it is set, else its view lifecycle scope, which
 * needs a created view.
 */
package com.dorririx.platform.shoppingBag.presentation

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * @suppress
 */
internal class CoroutineScopeProvider(private val fragment: ShoppingBagFragment) :
    () -> CoroutineScope {
    override fun invoke(): CoroutineScope = fragment.coroutineScope ?: fragment.viewLifecycleOwner.lifecycleScope
}
