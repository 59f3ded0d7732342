/*
 * Applies the same unchecked cast as StoreOwnerProducer, so a null or non-owner result from
 * ownerProducer throws on invoke.
 */
package com.dorririx.platform.live.page.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> Any?) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
