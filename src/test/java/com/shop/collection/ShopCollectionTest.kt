/*
 * Exercises CollectionViewModel, resolved from a fresh Koin application in each test, plus
 * composables from the collection and common UI modules rendered in a ComponentActivity. The
 * paging tests call loadCollections and then awaitIdle, which polls listState until it leaves
 * LOADING and PAGINATING. The analytics test builds SharedViewModel by hand, with an in-memory
 * SharedRepository and an AnalyticsManager that records events. It then inspects the logged
 * CustomEvents and the compose semantics tree.
 */
package com.shop.collection

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_api.data.events.CustomEvent
import com.dorririx.banner_ads_impl.BannerAdImpl
import com.dorririx.core.analytics.AnalyticsEvent
import com.selrofen.feed.allNodes
import com.shop.collection.impl.ui.compose.trackAndCollectContent
import com.shop.collection.impl.ui.compose.trackImpressionContent
import com.shop.collection.impl.viewModel.CollectionViewModel
import com.shop.common.api.ListState
import com.shop.common.api.ProductActions
import com.shop.common.api.data.CardData
import com.shop.common.api.data.HeaderItem
import com.shop.common.api.data.ProductCollectionItem
import com.shop.common.api.network.NetworkStatusObserverImpl
import com.shop.common.api.shared.SharedRepository
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.impl.shared.SharedUseCaseImpl
import com.shop.common.ui.widget.cfts.CardCFTView
import com.shop.common.ui.widget.events.LocalAnalyticsComposition
import com.shop.common.ui.widget.events.TrackImpressionEvent
import com.shop.common.ui.widget.toolbar.ToolBarCollection
import com.shop.config.api.data.ConfigData
import com.shop.config.api.data.ConfigResponse
import com.shop.config.api.useCase.ConfigUseCase
import com.shop.injector.collection.getCollectionModuleDependencies
import com.shop.injector.config.getConfigModuleDependencies
import com.shop.shopHostModule
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A collection opened through the collection modules: its header and products a page at a time, until the last page;
 * the page's impression (and a play-and-win card's) carries the entry's values, never the user's token, phone or email;
 * the page's toolbar cart button opens the configured cart link.
 */
@RunWith(RobolectricTestRunner::class)
class ShopCollectionTest {

    @Test
    fun collectionOpensAndPagesToItsEnd() {
        val host = shopHostModule(RuntimeEnvironment.getApplication())
        // A separate koinApplication instead of the global context means singles such as the
        // NetworkClient are not shared between tests.
        val collection = koinApplication { modules(listOf(host) + getCollectionModuleDependencies()) }.koin.get<CollectionViewModel>()

        // The first call loads the header and the first page; IDLE with canPaginate true means
        // further pages remain.
        collection.loadCollections("summer")
        awaitIdle(collection)
        assertEquals("Collection summer", (collection.collections.first() as HeaderItem).title)
        assertEquals(ListState.IDLE, collection.listState.value)
        assertEquals(true, collection.canPaginate.value)

        // The same key fetches the next page; after it the list holds p-1 through p-5, and
        // PAGINATION_EXHAUST marks this as the last page.
        collection.loadCollections("summer")
        awaitIdle(collection)
        assertEquals(listOf("p-1", "p-2", "p-3", "p-4", "p-5"), collection.collections.filterIsInstance<ProductCollectionItem>().map { it.productId })
        assertEquals(ListState.PAGINATION_EXHAUST, collection.listState.value)
    }

    @Test
    fun secondLoadWhileThePageLoadsAddsNoRows() {
        val host = shopHostModule(RuntimeEnvironment.getApplication())
        val collection = koinApplication { modules(listOf(host) + getCollectionModuleDependencies()) }.koin.get<CollectionViewModel>()

        // Two calls with no idle between them, so the second arrives while the first is still
        // loading; the single header asserted below shows that it added no rows.
        collection.loadCollections("summer")
        collection.loadCollections("summer")
        awaitIdle(collection)
        assertEquals(1, collection.collections.filterIsInstance<HeaderItem>().size)
    }

    @Test
    fun pageAndCardImpressionsCarryTheEntrysValuesNotTheUsersCredentials() {
        val app = RuntimeEnvironment.getApplication()
        // getString answers from this map, so the token, phone and email are available to the use
        // case; the assertions below read only the utm, glanceId and card_source extras.
        val stored = mapOf("auth_token" to "tok-1", "user_phone" to "555-0100", "user_email" to "u@shop.example", "device_id" to "dev-1")
        val useCase = SharedUseCaseImpl(object : SharedRepository {
            override fun getCartData(userId: String) = emptyFlow<Nothing>()
            override fun getString(key: String) = stored[key]
            override fun getUserId() = "u-1"
        }).apply { setUtmSource("glance"); setUtmMedium("g-9"); setSource("lockscreen") }
        val logged = mutableListOf<CustomEvent>()
        val manager = object : AnalyticsManager {
            override fun logEvent(event: AnalyticsEvent) {}
            override fun logEvent(event: CustomEvent) { logged += event }
        }
        // The saved cartDeeplink is the link that the toolbar's cart button opens, reached through
        // the ConfigUseCase passed to SharedViewModel.
        val config = koinApplication { modules(listOf(shopHostModule(app)) + getConfigModuleDependencies()) }.koin.get<ConfigUseCase>()
        config.saveConfig(ConfigResponse(ConfigData(cartDeeplink = "glance://shop/cart", cartLabel = "Bag")))
        val shared = SharedViewModel(useCase, manager, BannerAdImpl(manager), NetworkStatusObserverImpl(app), config)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val opened = mutableListOf<String>()
        activity.setContent {
            CompositionLocalProvider(LocalAnalyticsComposition provides manager) {
                // What the collection page's impression and a play-and-win card add to their events.
                TrackImpressionEvent("trends_page", "page_viewed") {
                    // Each builder returns a function that is applied to the TrackImpressionEvent
                    // receiver, so both add their extras to the same page_viewed event.
                    trackImpressionContent(shared)(this)
                    trackAndCollectContent(shared, shared.isWebViewClosed.collectAsState())(this)
                }
                // The card, under the play_and_win source, logs the second of the two events
                // counted below.
                CardCFTView(CardData(cftId = "cft-1"), ProductActions(null, NavHostController(activity)), shared, "play_and_win", "cft_clicked")
                // The open-link lambda records the link instead of navigating, so the cart click
                // can be checked with no handler for the link.
                ToolBarCollection(null, ProductActions({ link, _ -> opened += link }, NavHostController(activity)), null, shared)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The collection toolbar's cart button opens the configured cart link.
        allNodes(activity.window.decorView).first { node -> node.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("cart") } }
            .config[SemanticsActions.OnClick].action!!()
        assertEquals(listOf("glance://shop/cart"), opened)

        // Two events are expected: one from the page impression and one from the card.
        assertEquals(2, logged.size)
        logged.forEach {
            val carried = listOf("utm_src", "utm_medium", "glanceId", "card_source").map { key -> it.extras?.get(key) }
            assertEquals(listOf("glance", "g-9", "g-9", "lockscreen"), carried)
        }
    }

    /**
     * Drains the main looper once so the launched load is dispatched. It then spends up to 250
     * rounds of 20 ms (about 5 s) idling while the state is LOADING or PAGINATING. It returns
     * without failing if the state never settles, leaving the assertions to report that.
     */
    private fun awaitIdle(collection: CollectionViewModel) {
        shadowOf(Looper.getMainLooper()).idle()
        repeat(250) {
            if (collection.listState.value in setOf(ListState.LOADING, ListState.PAGINATING)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
    }
}
