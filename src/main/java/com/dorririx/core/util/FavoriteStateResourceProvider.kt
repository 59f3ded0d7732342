/*
 * A function object that looks up the ResourceProvider through ResourceProviderComponentHolder on
 * every call instead of caching it.
 */
package com.dorririx.core.util

import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider

object FavoriteStateResourceProvider : () -> ResourceProvider {

    override fun invoke(): ResourceProvider {
        return (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()
    }
}
