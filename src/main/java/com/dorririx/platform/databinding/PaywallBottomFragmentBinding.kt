/*
 * Binds the paywall sheet after inflation. The outer binding looks up its views once and builds a
 * nested binding for the included retry row from the view with id retryLayout, which must
 * therefore be a LinearLayout.
 */
package com.dorririx.platform.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dorririx.platform.R

/** The paywall sheet's view binding (layout paywall_bottom_fragment, with its retry row included). */
class PaywallBottomFragmentBinding(private val rootView: LinearLayout) : ViewBinding {
    val layoutCollectFreeCoin: LinearLayout = rootView.findViewById(R.id.layoutCollectFreeCoin)
    val imageCollectFreeCoin: ImageView = rootView.findViewById(R.id.imageCollectFreeCoin)
    val buttonText: TextView = rootView.findViewById(R.id.buttonText)
    val progressJoinNow: ProgressBar = rootView.findViewById(R.id.progressJoinNow)
    val tvPaywallCoinBalance: TextView = rootView.findViewById(R.id.tvPaywallCoinBalance)
    val paywallInsufficientLayout: LinearLayout = rootView.findViewById(R.id.paywallInsufficientLayout)
    /**
     * The retry row's own lookups run against the included row, not the whole sheet, so
     * retryButton only needs a unique id inside that row.
     */
    val retryLayout = PaywallRetryLayoutBinding(rootView.findViewById(R.id.retryLayout))
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            PaywallBottomFragmentBinding(inflater.inflate(R.layout.paywall_bottom_fragment, parent, attach) as LinearLayout)
    }
}

/** The paywall sheet's retry row (layout paywall_retry_layout). */
class PaywallRetryLayoutBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * An alias of the row's root, so changing the visibility of retryViewGroup acts on the whole
     * included row.
     */
    val retryViewGroup: LinearLayout = rootView
    val retryButton: Button = rootView.findViewById(R.id.retryButton)
    override fun getRoot(): View = rootView
}
