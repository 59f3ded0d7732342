/*
 * Returns the LiveClientDataSource from the platform component produced by invoking the holder's
 * component provider.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.dorririx_core_live.datalayer.agora.LiveClientDataSource

internal object LiveClientDataSourceInit : () -> LiveClientDataSource {
    override fun invoke(): LiveClientDataSource {
        // Throws NullPointerException when no provider is set.
        val component = PlatformComponentHolder.holder.componentProvider!!.invoke()
        // The provider is invoked again on every call, with no caching here.
        return component.liveClientDataSource()
    }
}
