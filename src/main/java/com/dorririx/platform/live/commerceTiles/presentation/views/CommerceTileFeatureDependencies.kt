/*
 * Gives the commerce module the view's context plus a serializer, analytics manager and network
 * client. Each service is fetched from an app-wide component holder the first time it is
 * requested, then reused by later calls on the same instance.
 */
package com.dorririx.platform.live.commerceTiles.presentation.views

import android.content.Context
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.common.di.CommonComponentHolder
import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.di.NetworkComponentHolder
import com.dorririx.lib_commerce_impl.di.CommerceDependencies
import com.dorririx.lib_serialization.AppSerializer

class CommerceTileFeatureDependencies(override val context: Context) : CommerceDependencies {
    private val appSerializer: AppSerializer by lazy {
        // The `!!` throws if the common component provider is not set when the serializer or
        // analytics manager is first requested.
        CommonComponentHolder.holder.componentProvider!!.invoke().appSerializer()
    }
    private val analyticsManager: AnalyticsManager by lazy {
        CommonComponentHolder.holder.componentProvider!!.invoke().analyticsManager()
    }
    private val networkClientNew: NetworkClient by lazy {
        NetworkComponentHolder.component().networkClient
    }

    override fun provideAppSerializer(): AppSerializer = appSerializer

    override fun provideAnalyticsManager(): AnalyticsManager = analyticsManager

    override fun provideNetworkClient(): NetworkClient = networkClientNew
}
