/*
 * Supplies a ResourceProvider by casting the holder's component to ResourceProviderComponent,
 * which throws ClassCastException if the component is of another type.
 */
package com.dorririx.platform.shoppingBag.presentation

import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider

/**
 * @suppress
 */
internal object ResourceProviderFactory : () -> ResourceProvider {

    override fun invoke(): ResourceProvider = (ResourceProviderComponentHolder
        .component() as ResourceProviderComponent)
        .resourceProvider()
}
