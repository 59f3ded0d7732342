/*
 * Resolves ConfigViewModel and ConfigUseCase from a Koin application over a host module built
 * here, and waits until the fetched config is saved. It then stops ShopBackendStandIn and calls
 * ConfigDataSource directly, so the network failure shows up as an ApiResult.Error. The base URL
 * property is set before the NetworkClient is first resolved. The finally block starts the backend
 * again and rewrites the property, so later tests in the same JVM get a live URL.
 */
package com.shop.config

import android.os.Looper
import com.dorririx.core_networking.KtorNetworkError
import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.NetworkEngine
import com.dorririx.lib_common.ApiResult
import com.dorririx.lib_serialization.AppSerializer
import com.shop.backend.ShopBackendStandIn
import com.shop.common.api.mockData.MockDataSource
import com.shop.common.api.sharedPref.SharedPrefStore
import com.shop.common.impl.mockData.MockDataSourceImpl
import com.shop.common.impl.sharedPref.SharedPrefWrapperImpl
import com.shop.config.api.dataSource.ConfigDataSource
import com.shop.config.api.useCase.ConfigUseCase
import com.shop.config.api.viewModel.ConfigViewModel
import com.shop.injector.AppConfig
import com.shop.injector.config.getConfigModuleDependencies
import com.shop.injector.network.MockDataConfig
import com.shop.injector.network.NetworkErrorHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shop config fetch through the config modules: NetworkClient over the shop backend's base URL setting. */
@RunWith(RobolectricTestRunner::class)
class ShopConfigFetchTest {

    @Test
    fun configFetchedAndSavedThenErrorWhenTheBackendIsDown() {
        val url = ShopBackendStandIn.start()
        System.setProperty(MockDataConfig.BASE_URL_PROPERTY, url)
        val app = RuntimeEnvironment.getApplication()
        // What the shop's network and util modules give the config modules.
        val host = module {
            single { AppSerializer() }
            single { NetworkClient(NetworkEngine(), get(), MockDataConfig(AppConfig("u-1")), NetworkErrorHandler()) }
            single<SharedPrefStore> { SharedPrefWrapperImpl(app) }
            single<MockDataSource> { MockDataSourceImpl(app) }
        }
        val koin = koinApplication { modules(listOf(host) + getConfigModuleDependencies()) }.koin
        // The user id is stored before the use case and view model are resolved; "guest-7" is also
        // the id passed to fetchConfig below.
        koin.get<SharedPrefStore>().putString("user_id", "guest-7")
        val useCase = koin.get<ConfigUseCase>()

        // Resolving the view model is what starts the fetch; the instance itself is not used.
        koin.get<ConfigViewModel>() // fetches and saves the config
        // Up to 250 polls of 20 ms each, idling the main looper while isEnabled is false; once the
        // config is saved, the remaining rounds do nothing.
        repeat(250) { if (!useCase.getConfig().isEnabled) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertTrue(useCase.getConfig().isEnabled)
        // The returned base URL is joined to "shoptab/events" with no separator added, so the
        // expected endpoint is exactly that concatenation.
        assertEquals("${url}shoptab/events", useCase.getConfig().endpointUrl)

        ShopBackendStandIn.stop()
        try {
            // runBlocking runs the suspending fetch on the test thread; with the backend stopped,
            // the error is a KtorNetworkError rather than an HTTP response.
            val down = runBlocking { koin.get<ConfigDataSource>().fetchConfig("guest-7") }
            assertTrue(down is ApiResult.Error && down.error is KtorNetworkError)
        } finally {
            System.setProperty(MockDataConfig.BASE_URL_PROPERTY, ShopBackendStandIn.start())
        }
    }
}
