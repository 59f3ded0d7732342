package glance.ui.sdk.producttiles

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.internal.sdk.commons.Logger
import glance.render.sdk.webBridges.PreferencesJsBridgeFactory
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.views.BubbleContainerFragment
import glance.ui.sdk.bubbles.views.glance.fragments.ArticleGlanceFragment
import glance.ui.sdk.openFeedAt
import glance.ui.sdk.producttiles.presentation.views.ProductTilesView
import glance.ui.sdk.producttiles.utils.stacklayout.StackLayoutManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The product tiles of a glance's call to action (ProductTilesView), bound over the feed's page as the swipe-up
 * controller binds them: they show the glance's products one at a time and move on after the switch time; a tapped
 * tile hands on its product's page, tagged with the feed as its source, and reports the tap. Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.producttilestest"])
class ProductTilesTest : AppStartTest() {

    @Test
    fun tilesShowTheGlanceProductsAndOpenTheTappedOne() {
        val feed = openFeedAt("g-101")
        val container = feed.supportFragmentManager.findFragmentById(R.id.bubbles_container) as BubbleContainerFragment
        val pager = container.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val page = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            (container.childFragmentManager.findFragmentByTag("f${pager.currentItem}") as? ArticleGlanceFragment)
                ?.takeIf { it.view != null }
        }
        val glance = page.getCurrentGlance()
        val tiles = ProductTilesView(page.requireContext())
        (page.requireView() as ViewGroup).addView(tiles)
        val opened = mutableListOf<String?>()
        tiles.bind(BubbleViewModel.getCta(glance)?.openUrlCta?.productTiles, page.analyticsManager, glance) {
            opened += it.getString("cta.url")
        }
        tiles.startScrolling(3)
        shadowOf(Looper.getMainLooper()).idle()

        // the two products, with a copy of each at the ends for the cycle; the first real one shows
        val list = tiles.findViewById<RecyclerView>(R.id.rcv_product_tiles)
        assertEquals(View.VISIBLE, tiles.visibility)
        assertEquals(4, list.adapter!!.itemCount)
        val manager = list.layoutManager as StackLayoutManager
        assertEquals(1, manager.firstVisibleItemPosition)
        fun shownName() = manager.findViewByPosition(manager.firstVisibleItemPosition)!!
            .findViewById<TextView>(R.id.pt_product_name).text.toString()
        val first = shownName()
        assertTrue(first in setOf("Running shoes", "Water bottle"))

        // after the switch time the other product shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(2, manager.firstVisibleItemPosition)
        assertEquals(setOf("Running shoes", "Water bottle"), setOf(first, shownName()))

        // a tap hands on the product's page with the feed as its source (a link that names one keeps it) and the login
        // token a web page stored, and reports it
        PreferencesJsBridgeFactory(page.requireContext()).create()
            .apply { putString("glance_dorririx_jwe_token", "t1"); putString("glance_dorririx_user_id", "u1") }
        val logged = java.util.concurrent.CopyOnWriteArrayList<String>()
        Logger.plant(object : Logger.LogHandler() {
            override fun log(tag: String, priority: Int, message: String) { logged += message }
        })
        manager.findViewByPosition(2)!!.performClick()
        val shoes = shownName() == "Running shoes"
        assertTrue(opened.single()!!.endsWith((if (shoes) "shop/p-1?src=glance_feed" else "shop/p-2?src=news") + "&externalappjwt=t1"))
        waitFor { logged.any { "product_tile_click" in it && "g-101" in it && (if (shoes) "p-1" else "p-2") in it } }

        // off the screen the tiles stop moving on; back on it they move on again after the switch time
        val parent = tiles.parent as ViewGroup
        parent.removeView(tiles)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        parent.addView(tiles)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, manager.firstVisibleItemPosition)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(3, manager.firstVisibleItemPosition)

        // bound again, each tile keeps the same space around it
        val tile = { manager.findViewByPosition(manager.firstVisibleItemPosition)!! }
        val space = manager.getLeftDecorationWidth(tile())
        tiles.bind(BubbleViewModel.getCta(glance)?.openUrlCta?.productTiles, page.analyticsManager, glance) {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(space, manager.getLeftDecorationWidth(tile()))
    }
}
