/*
 * Binds the fomo widget and the product tiles widget in the order a stream's content view uses:
 * set the page listener, then the widget config, then call onAttachWidget, which reads both. The
 * shared pageListener records what the widgets report into three lists: fomo views, product
 * impressions and add-to-bag calls. The assertions then read those lists. The product tiles case
 * switches the product_tiles setting in the live remote config preferences between attaches, and
 * the widget's visibility follows it.
 */
package com.dorririx.platform.live

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.platform.LiveStandInTest
import com.dorririx.platform.R
import com.dorririx.platform.live.commerceTiles.domain.dataModels.ProductTileDetailModel
import com.dorririx.platform.live.commerceTiles.presentation.views.ProductTilesWidgetView
import com.dorririx.platform.live.fomo.data.CouponText
import com.dorririx.platform.live.fomo.data.Fomo
import com.dorririx.platform.live.fomo.data.Footer
import com.dorririx.platform.live.fomo.data.Timer
import com.dorririx.platform.live.fomo.presentation.FomoListener
import com.dorririx.platform.live.fomo.presentation.FomoView
import com.dorririx.platform.live.page.data.widgetconfig.CommerceMeta
import com.dorririx.platform.live.page.data.widgetconfig.LiveStoryDet
import com.dorririx.platform.live.page.data.widgetconfig.LiveUserDet
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import com.dorririx.platform.live.page.presentation.viewlistener.LiveStoryViewCallbacks
import com.dorririx.platform.live.page.presentation.viewlistener.LiveStoryViewListener
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailClickModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileDataModel
import com.dorririx.platform.live.productdetail.presentation.listeners.ProductViewListener
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.dorririx.backend.ShopCartStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The widgets over a live stream, bound as the stream's content view binds them (page listener, config, attach):
 * the fomo coupons count down to the deal's end and show the orders left falling over the deal's time; the product
 * tiles load the stream's products from the live stand-in when the product tiles are on and the stream sells, and a
 * tile's buy now adds a one-size product to the bag.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamWidgetsTest : LiveStandInTest() {
    /**
     * One entry per logged fomo view: stream, channel and creator ids, in that order.
     */
    private val fomoViews = mutableListOf<List<String?>>()
    private val impressions = mutableListOf<ProductTileDetailModel>()
    /**
     * Each entry holds the add flag, event action, product id, product name and selected variant
     * of one onAddToCart call.
     */
    private val addedToBag = mutableListOf<List<Any?>>()

    /**
     * Only logFomoView, onProductImpression and onAddToCart record anything. The other product
     * callbacks do nothing.
     */
    private val pageListener = object : LiveStoryViewListener {
        override fun getStoryViewCallbacks() = object : LiveStoryViewCallbacks {
            override fun getFomoPresenter() = object : FomoListener {
                override fun logFomoView(stid: String?, chid: String?, crid: String?) {
                    fomoViews += listOf(stid, chid, crid)
                }
            }

            override fun getProductDetailListener() = object : ProductViewListener {
                override fun onProductImpression(productTile: ProductTileDetailModel) {
                    impressions += productTile
                }
                override fun onPinnedStateChanged(productId: String?, channelId: String?, creatorId: String?, streamId: String?, eventSource: String?, isPinned: Boolean) {}
                override fun onRedirectionClicked(redirectionUrl: String?, ctaType: String?, positionIndex: String?, amountPaid: String?) {}
                override fun onProductSelected(productDataModel: ProductTileDataModel) {}
                override fun onProductTileClicked(productTile: ProductTileDetailModel, isProductTrayExpanded: Boolean?, position: Int?, isPinned: Boolean) {}
                override fun onProductTrayToggled(eventType: String, isExpanded: Boolean, model: ProductTileDetailModel) {}
                override fun onAddToCart(productTile: ProductTileDetailModel, isAddToCart: Boolean, eventAction: String, productId: String,
                    productName: String, variantSelected: String?, position: Int, isProductTrayExpanded: Boolean, isPinned: Boolean) {
                    addedToBag += listOf(isAddToCart, eventAction, productId, productName, variantSelected)
                }
                override fun onProductDetailClicked(productDetailClickModel: ProductDetailClickModel) {}
            }
        }
    }

    @Test
    fun theFomoCountsDownAndItsOrdersLeftFall() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val now = System.currentTimeMillis()
        // The deal started 20 minutes ago and ends 125 000 ms from now, so the timer should read
        // 2:05.
        val fomo = Fomo(now - 20 * 60_000, true, Timer(null, now + 125_000), 5,
            listOf(CouponText("a", "FLAT 10", "on all kurtas"), CouponText("b", "FREE SHIP", "above 499")),
            Footer("Only %d left!", 100, true, 50))
        val view = FomoView(activity, null)
        activity.setContentView(view)
        view.liveStoryViewListener = pageListener
        view.liveWidgetViewConfig = LiveWidgetViewConfig().apply { storyDet = LiveStoryDet("st-1", "ch-1", CommerceMeta(fomo)); userDet = LiveUserDet("cr-1") }
        // Attach reads the listener and config set just above, so they must be assigned first.
        view.onAttachWidget()

        assertEquals(View.VISIBLE, view.visibility)
        // Attaching logs exactly one fomo view, carrying the config's ids.
        assertEquals(listOf(listOf("st-1", "ch-1", "cr-1")), fomoViews)
        // One coupon row per CouponText.
        assertEquals(2, view.findViewById<RecyclerView>(R.id.coupons).adapter!!.itemCount)
        val timer = view.findViewById<TextView>(R.id.timer_text)
        // Accepts 02:05 or 02:04, since up to a second may pass before the timer text is read.
        waitFor { timer.text.toString().takeIf { it.matches(Regex("02:0[45]")) } }
        // With the footer's 100 as its start, the count shown has already fallen to 60 over the
        // deal's elapsed time.
        assertEquals("Only 60 left!", view.findViewById<TextView>(R.id.footer_text).text.toString())
        view.onDetachWidget()
    }

    @Test
    fun theProductTilesShowTheStreamsProducts() {
        // The setting must be on before attach, or the widget hides.
        settings(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ProductTilesWidgetView(activity, null)
        activity.setContentView(view)
        view.liveStoryViewListener = pageListener
        // isCommerceEnabled marks the stream as selling, which the tiles need in order to load.
        view.liveWidgetViewConfig = LiveWidgetViewConfig().apply { storyDet = LiveStoryDet("st-2", "ch-2", isCommerceEnabled = true); userDet = LiveUserDet("cr-2") }
        view.onAttachWidget()

        val tiles = view.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { tiles.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.VISIBLE, tiles.visibility)
        // Exactly one impression is reported, and it names this stream.
        assertEquals(listOf("st-2"), impressions.map { it.getStreamId() })
        // Buy now on a one-size product puts it in the bag at once.
        waitFor { tiles.findViewHolderForAdapterPosition(1) }.itemView.findViewById<View>(R.id.buy_now_button).performClick()
        waitFor { addedToBag.isNotEmpty() }
        // The one-size product goes in with its only SKU as the variant, with no size picker.
        assertEquals(listOf(true, "buy_now", "61", "Canvas Sneakers", "SKU-611"), addedToBag.single())
        view.onDetachWidget()
        ShopCartStandIn.bags.clear() // the bag test starts from an empty bag

        // With the product tiles off, the widget hides on attach.
        settings(false)
        // The same view is attached again, so the setting is read anew on each attach.
        view.onAttachWidget()
        assertEquals(View.GONE, view.visibility)
        view.onDetachWidget()
    }

    /**
     * Stores the flag as the string "true" or "false". commit() writes synchronously, so the next
     * attach reads the new value.
     */
    private fun settings(productTiles: Boolean) {
        com.dorririx.common.utils.AppContextHolder.application.getSharedPreferences("live_remote_config", 0).edit()
            .putString("product_tiles", productTiles.toString()).commit()
    }
}
