package com.shop.config

import com.dorririx.core_networking.KtorNetworkError
import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.NetworkEngine
import com.dorririx.lib_common.ApiResult
import com.dorririx.lib_serialization.AppSerializer
import com.shop.backend.ShopBackendStandIn
import com.shop.config.impl.dataSource.ConfigRemoteSourceImpl
import com.shop.config.impl.parser.ConfigParserImpl
import com.shop.injector.AppConfig
import com.shop.injector.network.MockDataConfig
import com.shop.injector.network.NetworkErrorHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shop config fetch: NetworkClient over the shop backend's base URL setting, parsed by the config parser. */
@RunWith(RobolectricTestRunner::class)
class ShopConfigFetchTest {

    // Built as the shop's network and config modules build them.
    private fun source(): ConfigRemoteSourceImpl {
        val serializer = AppSerializer()
        val client = NetworkClient(NetworkEngine(), serializer, MockDataConfig(AppConfig("u-1")), NetworkErrorHandler())
        return ConfigRemoteSourceImpl(ConfigParserImpl(serializer), client)
    }

    @Test
    fun configFromTheBackendThenErrorWhenItIsDown() = runBlocking {
        val url = ShopBackendStandIn.start()
        System.setProperty(MockDataConfig.BASE_URL_PROPERTY, url)
        val config = (source().fetchConfig("guest-7") as ApiResult.Success).data.data!!
        assertTrue(config.isEnabled)
        assertEquals("${url}shoptab/events", config.endpointUrl)
        // A null guest goes out as "null": the backend knows no such guest.
        assertFalse((source().fetchConfig(null) as ApiResult.Success).data.data!!.isEnabled)

        ShopBackendStandIn.stop()
        try {
            val down = source().fetchConfig("guest-7")
            assertTrue(down is ApiResult.Error && down.error is KtorNetworkError)
        } finally {
            System.setProperty(MockDataConfig.BASE_URL_PROPERTY, ShopBackendStandIn.start())
        }
    }
}
