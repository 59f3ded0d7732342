/*
 * Opens the trailer preview by adding a TrailerPreviewFragment through the live page navigator,
 * with the trailer data and product tile config as Parcelable arguments. As a Function2 it can be
 * passed wherever a two-argument lambda returning Unit is expected.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorririx.platform.live.page.data.dataclass.TrailerPreviewProductTilesConfig
import com.dorririx.platform.live.page.presentation.fragment.TrailerPreviewFragment
import com.dorririx.platform.live.trailer.data.models.TrailerData

internal class UpcomingTrailerCardClickListener(
    private val livePageViewListenerImp: LiveNavigationViewListener
) : Function2<TrailerData, TrailerPreviewProductTilesConfig, Unit> {
    override fun invoke(trailerData: TrailerData, config: TrailerPreviewProductTilesConfig) {
        val navigator = livePageViewListenerImp.livePageNavigator
        val fragment: Fragment = TrailerPreviewFragment()
        val bundle = Bundle()
        // The fragment side has to read these exact keys to get the values back.
        bundle.putParcelable("TRAILER_DATA_KEY", trailerData)
        bundle.putParcelable("PRODUCT_CONFIG_DATA_KEY", config)
        // Arguments are set before addFragment so they are in place when the fragment is created.
        fragment.arguments = bundle
        navigator.addFragment(fragment, null)
    }

}
