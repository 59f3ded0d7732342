/*
 * Wraps the inflated live_pager_fragment root, a FrameLayout, and looks up its ViewPager2 once at
 * construction, so callers reach the pager through the binding without further lookups.
 */
package com.dorririx.platform.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.dorririx.platform.R

/** The live pager's view binding (layout live_pager_fragment). */
class LivePagerFragmentBinding(private val rootView: FrameLayout) : ViewBinding {
    val pager: ViewPager2 = rootView.findViewById(R.id.pager)
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * When attach is true and a parent is given, inflate returns the parent, so the
         * FrameLayout cast then applies to the parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            LivePagerFragmentBinding(inflater.inflate(R.layout.live_pager_fragment, parent, attach) as FrameLayout)
    }
}
