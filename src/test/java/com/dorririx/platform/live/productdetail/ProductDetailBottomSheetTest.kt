package com.dorririx.platform.live.productdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.core.util.NetworkUtils
import com.dorririx.platform.R
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel
import com.dorririx.platform.live.productdetail.domain.model.ProductDetailBottomSheetArgument
import com.dorririx.platform.live.productdetail.presentation.fragment.ProductDetailBottomSheet
import com.dorririx.platform.live.productdetail.presentation.viewmodel.ProductDetailViewModel
import com.dorririx.platform.LivePageHost
import com.dorririx.platform.LiveStandInTest
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The product page, as the live page (not built) opens it from a product tile: the product from the live backend's
 * shop (stand-in); add to bag without a size asks the page for the size picker, with the picked size it adds the
 * product to the bag and turns to "go to bag".
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorririx.platform.live.productdetail.pdp"])
class ProductDetailBottomSheetTest : LiveStandInTest() {
    @Test
    fun showsTheProductAndAddsThePickedSizeToTheBag() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = LivePageHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val sheet = ProductDetailBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("product_detail_args", ProductDetailBottomSheetArgument("product_tile", "50", "s1", "cr1", "u1", "ch1"))
            }
        }
        // commitNow attaches the sheet synchronously, so its view exists on the next line.
        host.childFragmentManager.beginTransaction().add(R.id.container, sheet).commitNow()
        val view = sheet.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

        // The title arriving marks the product as loaded; the price and shipping labels are then
        // read without waiting.
        waitFor { text(R.id.productTitle) == "Cotton Kurta" }
        assertEquals("₹499", text(R.id.sellPrice))
        assertEquals("₹999", text(R.id.originalPrice))
        assertEquals("Free shipping", text(R.id.freeShippingLabel))

        val shared = ViewModelProvider(host)[LiveSharedViewModel::class.java]
        view.findViewById<View>(R.id.addToBag).performClick()
        // Without a size, the tap puts the options M and L and the variant type 102 on the shared
        // productTile; pairing them checks both in one assertion.
        assertEquals(listOf("M", "L") to 102, shared.productTile.value?.options?.map { it.variantName } to shared.productTile.value?.variantType)

        val pdp = ViewModelProvider(sheet)[ProductDetailViewModel::class.java]
        // Sets the size as the picker would: the second variant, index 1, with the same variant
        // type 102 and the product "50" from the arguments.
        pdp.selectedVariant = SelectedProductVariantModel(pdp.variants?.get(1), 1, 102, "50", "Cotton Kurta")
        view.findViewById<View>(R.id.addToBag).performClick()
        waitFor { view.findViewById<View>(R.id.goToBag).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.addToBag).visibility)
    }
}
