package com.shop.collection

import android.os.Looper
import com.shop.collection.impl.viewModel.CollectionViewModel
import com.shop.common.api.ListState
import com.shop.common.api.data.HeaderItem
import com.shop.common.api.data.ProductCollectionItem
import com.shop.injector.collection.getCollectionModuleDependencies
import com.shop.shopHostModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A collection opened through the collection modules: its header and products a page at a time, until the last page. */
@RunWith(RobolectricTestRunner::class)
class ShopCollectionTest {

    @Test
    fun collectionOpensAndPagesToItsEnd() {
        val host = shopHostModule(RuntimeEnvironment.getApplication())
        val collection = koinApplication { modules(listOf(host) + getCollectionModuleDependencies()) }.koin.get<CollectionViewModel>()

        collection.loadCollections("summer")
        awaitIdle(collection)
        assertEquals("Collection summer", (collection.collections.first() as HeaderItem).title)
        assertEquals(ListState.IDLE, collection.listState.value)
        assertEquals(true, collection.canPaginate.value)

        collection.loadCollections("summer")
        awaitIdle(collection)
        assertEquals(listOf("p-1", "p-2", "p-3", "p-4", "p-5"), collection.collections.filterIsInstance<ProductCollectionItem>().map { it.productId })
        assertEquals(ListState.PAGINATION_EXHAUST, collection.listState.value)
    }

    @Test
    fun secondLoadWhileThePageLoadsAddsNoRows() {
        val host = shopHostModule(RuntimeEnvironment.getApplication())
        val collection = koinApplication { modules(listOf(host) + getCollectionModuleDependencies()) }.koin.get<CollectionViewModel>()

        collection.loadCollections("summer")
        collection.loadCollections("summer")
        awaitIdle(collection)
        assertEquals(1, collection.collections.filterIsInstance<HeaderItem>().size)
    }

    private fun awaitIdle(collection: CollectionViewModel) {
        shadowOf(Looper.getMainLooper()).idle()
        repeat(250) {
            if (collection.listState.value in setOf(ListState.LOADING, ListState.PAGINATING)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
    }
}
