/*
 * Loads HomeViewModel from a Koin application over shopHostModule and the home modules, calling
 * loadHomeFeed and awaitState in turn. Each awaitState returns the first homeState that is not
 * Loading. The three loads therefore check the product list, then the gender query recorded by
 * ShopBackendStandIn, then the error after the backend stops. The finally block starts the backend
 * again and resets the base URL property.
 */
package com.shop.home

import android.os.Looper
import com.dorririx.core_networking.KtorNetworkError
import com.shop.backend.ShopBackendStandIn
import com.shop.common.api.data.HomeFeedData
import com.shop.common.ui.widget.common.UiState
import com.shop.home.impl.viewModel.HomeViewModel
import com.shop.injector.home.getHomeModuleDependencies
import com.shop.injector.network.MockDataConfig
import com.shop.shopHostModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shop home feed through the home modules: the stand-in's products, the chosen gender sent with the request, then the error state with the backend down. */
@RunWith(RobolectricTestRunner::class)
class ShopHomeFeedTest {

    @Test
    fun homeFeedListsProductsThenErrorWhenTheBackendIsDown() {
        val host = shopHostModule(RuntimeEnvironment.getApplication())
        val koin = koinApplication { modules(listOf(host) + getHomeModuleDependencies()) }.koin
        val home = koin.get<HomeViewModel>()

        home.loadHomeFeed(null)
        // The cast throws, and fails the test, if the state is Error or still Loading.
        val feed = awaitState(home) as UiState.Success<HomeFeedData>
        assertEquals(listOf("Linen shirt", "Canvas sneakers", "Denim jacket"), feed.data?.productDrops?.products?.map { it.trendName })
        home.loadHomeFeed("women")
        awaitState(home)
        // lastFeedQuery is read after the "women" load, so this shows the gender argument reached
        // ShopBackendStandIn as a query parameter.
        assertEquals("women", ShopBackendStandIn.lastFeedQuery["gender"])

        ShopBackendStandIn.stop()
        try {
            home.loadHomeFeed(null)
            val down = awaitState(home)
            assertTrue(down is UiState.Error && down.error is KtorNetworkError)
        } finally {
            System.setProperty(MockDataConfig.BASE_URL_PROPERTY, ShopBackendStandIn.start())
        }
    }

    /**
     * Drains the main looper, then makes up to 250 polls of 20 ms while the state is Loading, and
     * returns whatever state it ends on, even if that is still Loading.
     */
    private fun awaitState(home: HomeViewModel): UiState<HomeFeedData> {
        shadowOf(Looper.getMainLooper()).idle()
        repeat(250) { if (home.homeState.value == UiState.Loading) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        return home.homeState.value
    }
}
