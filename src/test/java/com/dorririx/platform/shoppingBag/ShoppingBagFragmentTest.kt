package com.dorririx.platform.shoppingBag

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.backend.ShopCartStandIn
import com.dorririx.core.util.NetworkUtils
import com.dorririx.platform.R
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel
import com.dorririx.platform.live.productdetail.presentation.viewmodel.ProductDetailViewModel
import com.dorririx.platform.shoppingBag.presentation.ShoppingBagArgument
import com.dorririx.platform.shoppingBag.data.dataModels.CouponDataModel
import com.dorririx.platform.shoppingBag.presentation.ShoppingBagFragment
import com.dorririx.platform.shoppingBag.presentation.listener.ShoppingBagListener
import com.dorririx.platform.shoppingBag.presentation.view.CouponViewHolder
import com.facebook.shimmer.ShimmerFrameLayout
import com.dorririx.platform.LivePageHost
import com.dorririx.platform.LiveStandInTest
import com.selrofen.waitFor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shopping bag over the live backend's cart (stand-in), in a plain host: the live page that opens it as its
 * child sheet is not built. Two products added to the bag through the product detail's add to bag show with their total.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingBagFragmentTest : LiveStandInTest() {
    /** The bag's list scrolled to [position] (as a finger would). */
    private fun scrolledTo(view: View, position: Int) = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
        // scrollToPosition only requests the scroll; idling the main looper runs the layout pass,
        // so the row at that position is attached before the caller reads it.
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Position 0 of the outer list holds a nested RecyclerView of item rows, and its attached
     * children are returned; while that row or list is not laid out the result is empty, so
     * waitFor keeps polling.
     */
    private fun rows(view: View) = scrolledTo(view, 0).getChildAt(0)
        ?.findViewById<RecyclerView>(R.id.recyclerView)?.let { list -> List(list.childCount) { list.getChildAt(it) } }.orEmpty()

    /**
     * Position 2 of the outer list holds finalAmount; the result is null until that row is bound.
     */
    private fun toPay(view: View) = scrolledTo(view, 2).findViewById<TextView?>(R.id.finalAmount)?.text?.toString()

    @Test
    fun showsTheTotalFollowsAQuantityChangeAndEmptiesWhenTheLastItemGoes() {
        // Variants 501 and 611 are each collected to their last emission, so both adds finish
        // before the bag loads. From the totals below, the kurta is 499 and the sneakers 1299: 499
        // + 1299 = 1798.
        runBlocking { for (variant in listOf(501L, 611L)) ProductDetailViewModel().fetchVariants(variant, 1, 113).last() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = LivePageHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The logger is set on the host's shared view model before the bag is attached, so it is
        // already present when the bag starts.
        ViewModelProvider(host)[LiveSharedViewModel::class.java].loggerState.logger.value = ShoppingBagLogger(activity, "live")
        val bag = ShoppingBagFragment().apply {
            arguments = Bundle().apply { putParcelable("shopping_bag_args", ShoppingBagArgument("live", "s1", "ch1", "cr1")) }
        }
        // The bag is added as a child of the host, under the host whose LiveSharedViewModel the
        // test reads and writes.
        host.childFragmentManager.beginTransaction().add(R.id.container, bag).commitNow()
        val view = bag.requireView()

        // Rows and total can be bound at different moments, so the test waits until both agree.
        waitFor { rows(view).size == 2 && toPay(view) == "₹1798" }
        assertEquals(listOf("Cotton Kurta", "Canvas Sneakers"), rows(view).map { it.findViewById<TextView>(R.id.productName).text.toString() })

        // Qty on the kurta's row opens the quantity tile (1..5); picking 2 updates the bag.
        rows(view)[0].findViewById<View>(R.id.selectQuantity).performClick()
        val shared = ViewModelProvider(host)[LiveSharedViewModel::class.java]
        val tile = waitFor { shared.productTile.value }
        // The test plays the quantity picker: it posts the tile's second variant, index 1, which
        // is quantity 2 in a 1..5 tile. The kurta row then reads 2 × 499, and the total becomes
        // 1798 + 499 = 2297.
        shared.productSelection.value = SelectedProductVariantModel(tile.productVariants!![1], 1, 110, "50", "Cotton Kurta")
        waitFor { toPay(view) == "₹2297" }
        assertEquals("Qty: 2", rows(view)[0].findViewById<TextView>(R.id.selectQuantity).text.toString())

        // Deleting the kurta leaves only the sneakers, so the total falls to 1299.
        rows(view)[0].findViewById<View>(R.id.icDelete).performClick()
        waitFor { rows(view).size == 1 && toPay(view) == "₹1299" }
        rows(view)[0].findViewById<View>(R.id.icDelete).performClick()
        // Removing the last row shows the empty-bag title and hides the bottom call-to-action
        // container.
        waitFor { view.findViewById<View>(R.id.emptyCartTitle).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.bottomCtaContainer).visibility)
    }

    @Test
    fun aBagShownEmptyHidesTheEmptyBagOnceAnItemIsAdded() {
        ShopCartStandIn.bags.clear()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = LivePageHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val shared = ViewModelProvider(host)[LiveSharedViewModel::class.java]
        shared.loggerState.logger.value = ShoppingBagLogger(activity, "live")
        val bag = ShoppingBagFragment().apply {
            arguments = Bundle().apply { putParcelable("shopping_bag_args", ShoppingBagArgument("live", "s1", "ch1", "cr1")) }
        }
        host.childFragmentManager.beginTransaction().add(R.id.container, bag).commitNow()
        val view = bag.requireView()
        waitFor { view.findViewById<View>(R.id.emptyCartTitle).visibility == View.VISIBLE }

        runBlocking { ProductDetailViewModel().fetchVariants(501L, 1, 113).last() }
        // After the cart is changed behind the open bag, cartChanges is set to true, the shared
        // signal the bag is expected to reload on.
        shared.cartChanges.value = true
        waitFor { rows(view).size == 1 }
        assertEquals(View.GONE, view.findViewById<View>(R.id.emptyCartTitle).visibility)
        ShopCartStandIn.bags.clear()
    }

    /** The coupon row shows its placeholder shimmering while the coupons load, and hides it, stopped, once they have come. */
    @Test
    fun theCouponRowShimmersWhileItsCouponsLoadAndStopsOnceTheyHaveCome() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A dynamic proxy stands in for ShoppingBagListener: every call on it does nothing and
        // returns null.
        val listener = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShoppingBagListener::class.java)) { _, _, _ -> null }
        val holder = CouponViewHolder(FrameLayout(activity), { MainScope() }, listener as ShoppingBagListener)
        val shimmer = holder.itemView.findViewById<ShimmerFrameLayout>(R.id.shimmerView)
        holder.bind(CouponDataModel(null, null, null))
        assertEquals(View.VISIBLE, shimmer.visibility)
        assertTrue(shimmer.isShimmerStarted)
        holder.bind(CouponDataModel(null, ArrayList(), null))
        assertEquals(View.GONE, shimmer.visibility)
        assertFalse(shimmer.isShimmerStarted)

        // A typed code is sent with the button disabled; the server rejects it and the row, bound again, takes another try.
        holder.itemView.findViewById<TextView>(R.id.couponInput).text = "NOPE10"
        val apply = holder.itemView.findViewById<View>(R.id.applyButton).apply { performClick() }
        // The apply click disables the button while the code is out. Binding again with the same
        // code and an empty list re-enables it, so another code can be sent.
        assertFalse(apply.isEnabled)
        holder.bind(CouponDataModel("NOPE10", ArrayList(), null))
        assertTrue(apply.isEnabled)
    }
}
