package com.dorririx.common.di

import android.app.Application
import com.dorririx.common.user.LoginUserConfig
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_imp.AnalyticsManagerImp
import com.dorririx.analytics_imp.db.EventStoreHelper
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.common.listener.LoginCheckInterface
import com.dorririx.lib_common.resourceProvider.ResourceProvider

/** What the host hands the common module. */
interface CommonDependencies {
    fun application(): Application

    fun profileNavigator(): ProfileNavigator
}

class CommonComponent(private val dependencies: CommonDependencies) : DiComponent {
    private val loginUserConfig by lazy { LoginUserConfig(dependencies.application()) }

    fun loginUserConfig(): LoginUserConfig = loginUserConfig

    fun profileNavigation(): ProfileNavigator = dependencies.profileNavigator()

    private val loginCheckInterface by lazy { LoginCheckInterface() }

    /** Whether a viewer is signed in, for the live pages. */
    fun loginCheckInterface(): LoginCheckInterface = loginCheckInterface

    private val resourceProvider by lazy { ResourceProvider(dependencies.application()) }

    /** The live screens' strings and colours. */
    fun resourceProvider(): ResourceProvider = resourceProvider

    private val analyticsManager by lazy { AnalyticsManagerImp(EventStoreHelper.get(dependencies.application())) }

    /** The live composables' events (the theme hands it down), into the live analytics store. */
    fun analyticsManager(): AnalyticsManager = analyticsManager
}
