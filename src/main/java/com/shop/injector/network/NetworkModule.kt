/*
 * Registers the networking dependencies with Koin as four modules that together form one graph.
 * The NetworkClient single resolves the AppSerializer and MockDataProvider singles from the other
 * modules, so all of them must be loaded together. Each single is built once, on first lookup, and
 * then shared.
 */
package com.shop.injector.network

import android.app.Application
import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.NetworkEngine
import com.dorririx.core_networking.dataMocking.MockDataProvider
import com.dorririx.lib_serialization.AppSerializer
import com.shop.common.api.mockData.MockDataSource
import com.shop.common.impl.mockData.MockDataSourceImpl
import com.shop.injector.AppConfig
import org.koin.core.module.Module
import org.koin.dsl.module

fun getNetworkModule(): List<Module> {
    val appSerializerModule = module {
        single<AppSerializer> {
            // The analytics events' polymorphic module (AnalyticsSerializersModule) waits for
            // analytics_api's event classes; the shop's events are logged as CustomEvent.
            AppSerializer()
        }
    }

    val networkConfigModule = module {
        single<MockDataProvider> {
            // The provider resolves AppConfig from Koin, so AppConfig must be registered in the
            // same graph before the first lookup.
            MockDataConfig(
                appConfig = get<AppConfig>(),
            )
        }
    }

    val networkClientNewModule = module {
        single<NetworkClient> {
            // The engine and error handler are created here rather than resolved, so only this
            // client holds them.
            NetworkClient(
                networkEngine = NetworkEngine(),
                serializerFactory = get<AppSerializer>(),
                networkConfig = get<MockDataProvider>(),
                networkErrorHandler = NetworkErrorHandler(),
            )
        }
    }

    val provideMockDataModule = module {
        single<MockDataSource> {
            // Fails at first lookup if no Application instance is registered with Koin.
            val application: Application = get()
            MockDataSourceImpl(context = application.applicationContext)
        }
    }
    // Koin resolves get() calls when a single is first built, not when a module is loaded, so the
    // order of this list does not matter.
    return listOf(appSerializerModule, networkConfigModule, networkClientNewModule, provideMockDataModule)
}
