/*
 * Wraps the app config, the main and IO dispatchers, a shared-preferences store and a network
 * observer as Koin singletons, returned as separate modules to be loaded together.
 */
package com.shop.injector.util

import android.app.Application
import android.content.Context
import com.shop.common.api.network.NetworkStatusObserver
import com.shop.common.api.network.NetworkStatusObserverImpl
import com.shop.common.api.sharedPref.SharedPrefStore
import com.shop.common.impl.sharedPref.SharedPrefWrapperImpl
import com.shop.injector.AppConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Application and Context must be resolvable in the Koin graph when the store or observer is first
 * created, because neither is defined here.
 */
fun getApplicationUtilModule(coponaConfig: AppConfig): List<Module> {

    val coponaConfigModule = module {
        single<AppConfig> { coponaConfig }
    }

    val uiCoroutineContext = module {
        // Dispatchers are looked up by qualifier name, so injection sites must use exactly the
        // same string.
        single<MainCoroutineDispatcher>(named("MainDispatcher")) { Dispatchers.Main }
    }

    val ioCoroutineContext = module {
        single<CoroutineDispatcher>(named("IODispatcher")) { Dispatchers.IO }
    }

    val sharedPrefWrapperModule = module {
        single<SharedPrefStore> { SharedPrefWrapperImpl(get<Application>()) }
    }

    val networkStatusObserver = module {
        single<NetworkStatusObserver> { NetworkStatusObserverImpl(get<Context>()) }
    }

    return listOf(
        coponaConfigModule,
        sharedPrefWrapperModule,
        uiCoroutineContext,
        ioCoroutineContext,
        networkStatusObserver
    )
}
