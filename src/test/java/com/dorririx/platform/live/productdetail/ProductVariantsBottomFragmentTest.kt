/*
 * Opens ProductVariantsBottomFragment inside a bare host fragment, passing a product tile with two
 * sizes, then drives its rows and call-to-action button and reads the pick from the
 * LiveSharedViewModel scoped to that host. open adds the host first and then shows the sheet on
 * the host's child fragment manager. row fetches a laid-out row by adapter position. Each test
 * ends by waiting for the sheet to leave, so reaching the view model is only part of a passing
 * run.
 */
package com.dorririx.platform.live.productdetail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.platform.R
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductVariantsDataModel
import com.dorririx.platform.live.productdetail.presentation.fragment.ProductVariantsBottomFragment
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The variant sheet, as the live page (not built) opens it over a product tile: the product's sizes, one picked, and
 * the pick handed back through the page's shared view model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorririx.platform.live.productdetail.e4"])
class ProductVariantsBottomFragmentTest : AppStartTest() {
    /**
     * Row 0 is "S" (id 501) and row 1 is "M" (id 502). Only "M" has stock 1 and a stock-left text,
     * which the first test expects to see on row 1.
     */
    private val sizes = listOf(ProductVariantsDataModel("501", 5, null, 1, "k-s", "S"),
        ProductVariantsDataModel("502", 5, null, 1, "k-m", "M", stockLeftText = "Only 1 left", stock = 1))

    /** The sheet opened by [variantType]'s opener over a host fragment standing in for the live page; the host and sheet. */
    private fun open(variantType: Int): Pair<Fragment, ProductVariantsBottomFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val sheet = ProductVariantsBottomFragment().apply {
            arguments = Bundle().apply {
                // The sheet reads its tile from this key. variantType is the only field that
                // differs between the two tests, and it alone switches the sheet between its size
                // and quantity behaviours.
                putParcelable(ProductVariantsBottomFragment.KEY_BUNDLE_PRODUCT_VARIANTS_MODEL,
                    ProductTileDataModel(sizes, null, variantType, "p-9", "Cotton Kurta", "ch1", "cr1", "s1"))
            }
        }
        // showNow commits synchronously, so requireView works right after open returns.
        sheet.showNow(host.childFragmentManager, "variants")
        return host to sheet
    }

    /**
     * findViewHolderForAdapterPosition is null until the RecyclerView has laid out that position,
     * so the lookup goes through waitFor.
     */
    private fun row(sheet: ProductVariantsBottomFragment, position: Int): View =
        waitFor { sheet.requireView().findViewById<RecyclerView>(R.id.rcvProductVariants).findViewHolderForAdapterPosition(position)?.itemView }

    @Test
    fun aPickedSizeGoesToTheBagThroughTheCta() {
        // Per these assertions, variant type 102 gives the size label and an "Add to bag" button
        // that waits for a pick.
        val (host, sheet) = open(102)
        val view = sheet.requireView()
        val cta = view.findViewById<TextView>(R.id.variantCta)
        assertEquals("Select size", view.findViewById<TextView>(R.id.labelSelectVariant).text.toString())
        assertEquals("Add to bag", cta.text.toString())
        assertFalse(cta.isEnabled)
        assertEquals("Only 1 left", row(sheet, 1).findViewById<TextView>(R.id.textVariantLeftCount).text.toString())

        row(sheet, 1).performClick()
        assertTrue(cta.isEnabled)
        cta.performClick()
        val picked = ViewModelProvider(host)[LiveSharedViewModel::class.java].productSelection.value
        // The id and selectedPosition are compared as one pair, so a wrong variant or a wrong
        // index fails the same check: here "502" at position 1.
        assertEquals("502" to 1, picked?.variant?.variantId to picked?.selectedPosition)
        assertEquals("Cotton Kurta", picked?.productName)
        // Tapping the button also dismisses the sheet; the test ends only once the sheet is no
        // longer added.
        waitFor { !sheet.isAdded }
    }

    @Test
    fun aQuantityTapAppliesAtOnce() {
        // With type 110 the button is GONE, so tapping a row both publishes the selection and
        // closes the sheet.
        val (host, sheet) = open(110)
        assertEquals("Select quantity", sheet.requireView().findViewById<TextView>(R.id.labelSelectVariant).text.toString())
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.variantCta).visibility)
        row(sheet, 0).performClick()
        assertEquals("501", ViewModelProvider(host)[LiveSharedViewModel::class.java].productSelection.value?.variant?.variantId)
        waitFor { !sheet.isAdded }
    }
}
