/*
 * Builds the Koin module that the shop feature tests install alongside each feature's own modules.
 * ShopBackendStandIn is started and its base URL is written to the system property on every call,
 * before the module is returned, so the NetworkClient single reads that URL when it is first
 * resolved.
 */
package com.shop

import android.app.Application
import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.NetworkEngine
import com.dorririx.lib_serialization.AppSerializer
import com.shop.backend.ShopBackendStandIn
import com.shop.common.api.mockData.MockDataSource
import com.shop.common.api.sharedPref.SharedPrefStore
import com.shop.common.impl.mockData.MockDataSourceImpl
import com.shop.common.impl.sharedPref.SharedPrefWrapperImpl
import com.shop.injector.AppConfig
import com.shop.injector.network.MockDataConfig
import com.shop.injector.network.NetworkErrorHandler
import org.koin.core.module.Module
import org.koin.dsl.module

/** Points the shop client at the stand-in and gives what the shop's network and util modules give its feature modules. */
fun shopHostModule(app: Application): Module {
    System.setProperty(MockDataConfig.BASE_URL_PROPERTY, ShopBackendStandIn.start())
    return module {
        single { AppSerializer() }
        // get() resolves the AppSerializer single above, and the user id "u-1" reaches the client
        // through AppConfig.
        single { NetworkClient(NetworkEngine(), get(), MockDataConfig(AppConfig("u-1")), NetworkErrorHandler()) }
        single<SharedPrefStore> { SharedPrefWrapperImpl(app) }
        single<MockDataSource> { MockDataSourceImpl(app) }
    }
}
