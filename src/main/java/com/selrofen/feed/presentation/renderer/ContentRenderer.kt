package com.selrofen.feed.presentation.renderer

import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.selrofen.feed.R
import glance.internal.sdk.config.FeedDynamicText
import glance.mobile.ads.core.models.NativeAdRendererType
import glance.mobile.ads.gma.nativeads.GmaNativeAd

/** A loaded native ad, to be laid out as [rendererType] says. */
data class NativeAdViewData(val ad: GmaNativeAd, val rendererType: NativeAdRendererType)

/** Draws a content block of the feed at its position: a loaded native ad, or a screen's text (the caught-up screen's). */
interface ContentRenderer {
    @Composable
    fun render(position: Int, data: NativeAdViewData, modifier: Modifier)

    /** A screen's text: its icon (the caught-up one), title and subtitle, centred. */
    @Composable
    fun Render(position: Int, content: FeedDynamicText, modifier: Modifier) {
        Column(modifier.wrapContentSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(R.drawable.ic_all_caughtup_online), null, Modifier.size(64.dp))
            content.title?.let { Text(it, Modifier.padding(top = 16.dp), style = MaterialTheme.typography.h6, textAlign = TextAlign.Center) }
            content.subTitle?.let { Text(it, Modifier.padding(top = 8.dp), textAlign = TextAlign.Center) }
        }
    }
}

/** Lays a native ad out in the full-screen native ad template (its headline, body and call to action) inside the slot. */
class NativeAdContentRenderer : ContentRenderer {
    @Composable
    override fun render(position: Int, data: NativeAdViewData, modifier: Modifier) {
        AndroidView(factory = { FrameLayout(it) }, modifier = modifier, update = { data.ad.render(R.layout.hl_fsn_ad_template, it) })
    }
}
