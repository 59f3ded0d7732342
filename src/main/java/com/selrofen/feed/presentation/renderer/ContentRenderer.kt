package com.selrofen.feed.presentation.renderer

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.selrofen.feed.R
import glance.mobile.ads.core.models.NativeAdRendererType
import glance.mobile.ads.gma.nativeads.GmaNativeAd

/** A loaded native ad, to be laid out as [rendererType] says. */
data class NativeAdViewData(val ad: GmaNativeAd, val rendererType: NativeAdRendererType)

/** Draws a content block of the feed at its position: a loaded native ad. */
interface ContentRenderer {
    @Composable
    fun render(position: Int, data: NativeAdViewData, modifier: Modifier)
}

/** Lays a native ad out in the full-screen native ad template (its headline, body and call to action) inside the slot. */
class NativeAdContentRenderer : ContentRenderer {
    @Composable
    override fun render(position: Int, data: NativeAdViewData, modifier: Modifier) {
        AndroidView(factory = { FrameLayout(it) }, modifier = modifier, update = { data.ad.render(R.layout.hl_fsn_ad_template, it) })
    }
}
