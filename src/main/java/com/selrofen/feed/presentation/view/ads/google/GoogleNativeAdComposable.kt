/*
 * Renders a Google native ad as a feed card in Compose. GoogleNativeAdComposable takes the ad out
 * of AdViewData and works out three values: the advertiser label, a clamped media aspect ratio,
 * and a background color that is extracted on the injected IO dispatcher. It also hooks the ad's
 * destroy and video pause into ComposeViewLifecycle. The card shows the media with an
 * icon-and-advertiser overlay in its top-left corner. AdFooter follows below with the headline,
 * the call to action and a sponsored label. Each ad asset is drawn inside its matching
 * NativeAd…View composable, and all of them sit within NativeAdView.
 */
package com.selrofen.feed.presentation.view.ads.google

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.selrofen.composable.repository.compose.GlanceTypography
import com.selrofen.composable.repository.compose.utils.SpacingTokens
import com.selrofen.feed.domain.models.modifier.TextConfig
import com.selrofen.feed.domain.models.view.AdViewData
import com.selrofen.feed.presentation.composeViews.ComposeViewLifecycle
import com.selrofen.feed.presentation.widgets.discrete.StyledText
import com.google.android.gms.ads.nativead.NativeAd
import glance.mobile.ads.core.google.GoogleNativeAdData
import glance.mobile.ads.core.google.extractDominantColor
import glance.mobile.ads.core.google.isNativeAdAlive
import glance.mobile.ads.core.google.isNativeVideoAd
import glance.mobile.ads.core.google.render.NativeAdAdvertiserView
import glance.mobile.ads.core.google.render.NativeAdCallToActionView
import glance.mobile.ads.core.google.render.NativeAdHeadlineView
import glance.mobile.ads.core.google.render.NativeAdIconView
import glance.mobile.ads.core.google.render.NativeAdMediaView
import glance.mobile.ads.core.google.render.NativeAdView
import glance.ui.sdk.R
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import glance.mobile.ads.R as AdsR

/**
 * Composable for Google Native Ads.
 */
@Composable
fun GoogleNativeAdComposable(
    modifier: Modifier,
    viewData: AdViewData
) {
    // Content that is not GoogleNativeAdData makes this composable emit nothing.
    val googleAd = viewData.adContent as? GoogleNativeAdData ?: return
    val nativeAd = googleAd.nativeAd

    // Advertiser from the ad itself, falling back to the one in the view data
    val advertiserName = remember(nativeAd, viewData) {
        // A blank advertiser such as "  " counts as missing and falls back to
        // viewData.advertiserName; if that is null too, AdIconAndLabel shows no label.
        nativeAd.advertiser?.ifBlank { null } ?: viewData.advertiserName
    }

    // Dominant color of the ad media, used as the background behind it
    var mediaDominantColor by remember { mutableStateOf<Color?>(null) }

    // The ratio stays within 0.8 to 1.25: a media ratio of 2.0 becomes 1.25, 0.5 becomes 0.8, and
    // missing media content uses 1.25.
    val aspectRatio = remember(nativeAd) {
        (nativeAd.mediaContent?.aspectRatio ?: 1.25f).coerceIn(0.8f, 1.25f)
    }

    // Needs a CoroutineDispatcher registered in Koin under the "IO" qualifier.
    val ioDispatcher = koinInject<CoroutineDispatcher>(named("IO"))

    // Keyed on nativeAd, so a new ad restarts the effect, but the color state is remembered
    // without a key and extraction is skipped once any color is stored.
    LaunchedEffect(nativeAd) {
        if (mediaDominantColor != null) return@LaunchedEffect
        val color = googleAd.nativeAd.extractDominantColor(AdsR.color.glance_black, ioDispatcher)
        // The extracted Int is treated as an ARGB color by Compose's Color(Int).
        mediaDominantColor = Color(color)
    }

    // Both callbacks check isNativeAdAlive first, so an ad that is no longer alive is neither
    // destroyed again nor paused.
    ComposeViewLifecycle(
        {
            if (googleAd.nativeAd.isNativeAdAlive()) {
                googleAd.destroy()
            }
        },
        {
            if (googleAd.nativeAd.isNativeAdAlive()) {
                // Only video ads are paused; a null mediaContent or videoController makes the
                // pause a no-op.
                if (googleAd.nativeAd.isNativeVideoAd()) {
                    googleAd.nativeAd.mediaContent?.videoController?.pause()
                }
            }
        }
    )

    NativeAdView(
        nativeAd,
        modifier
            .padding(SpacingTokens.medium)
            .wrapContentHeight()
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Black shows behind the media until the dominant color arrives.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(mediaDominantColor ?: Color.Black),
                contentAlignment = Alignment.Center
            ) {
                // matchHeightConstraintsFirst makes the ratio try the incoming height constraints
                // before the width ones.
                NativeAdMediaView(
                    Modifier
                        .aspectRatio(aspectRatio, matchHeightConstraintsFirst = true)
                )
                // Declared after the media, so the Box draws the overlay on top of it.
                AdIconAndLabel(
                    nativeAd = googleAd.nativeAd,
                    adLabel = advertiserName
                )
            }
            AdFooter(nativeAd = googleAd.nativeAd)
        }
    }
}

@Composable
fun AdFooter(nativeAd: NativeAd) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = SpacingTokens.small,
                top = SpacingTokens.large,
                end = SpacingTokens.small,
                bottom = SpacingTokens.small
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The weight gives this column the width left over after the sponsored label. A null
        // headline or call to action simply omits that line.
        Column(
            modifier = Modifier
                .weight(1f, fill = true)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.large),
            horizontalAlignment = Alignment.Start
        ) {
            nativeAd.headline?.let { headline ->
                HeadlineText(headline)
            }
            nativeAd.callToAction?.let { callToAction ->
                CallToActionText(callToAction)
            }
        }
        // Aligned to the bottom of the row, while the headline column is top-aligned.
        StyledText(
            Modifier.align(Alignment.Bottom),
            stringResource(R.string.glance_sponsored_label_cs),
            TextConfig(GlanceTypography.label, 1)
        )
    }
}

/**
 * Declared on BoxScope because it places itself at the top-start of the enclosing media Box.
 */
@Composable
fun BoxScope.AdIconAndLabel(
    nativeAd: NativeAd,
    adLabel: String?
) {
    Row(
        modifier = Modifier
            .wrapContentSize()
            .align(Alignment.TopStart)
            .padding(start = SpacingTokens.large, top = SpacingTokens.large),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        nativeAd.icon?.let { icon ->
            NativeAdIconView(
                Modifier
                    .size(18.dp)
                    .clip(shape = RoundedCornerShape(50))
            ) {
                // The drawable is turned into a bitmap during composition; a null drawable leaves
                // the 18dp circular icon view empty.
                icon.drawable?.let { drawable ->
                    Image(
                        bitmap = drawable.toBitmap().asImageBitmap(),
                        contentDescription = null
                    )
                }
            }
        }

        // The advertiser view is added only when a label was resolved.
        if (adLabel != null) {
            NativeAdAdvertiserView(Modifier.wrapContentSize()) {
                BasicText(text = adLabel)
            }
        }
    }
}

/**
 * Wraps the call-to-action text in the ad library's call-to-action view.
 */
@Composable
fun CallToActionText(text: String) {
    NativeAdCallToActionView {
        BasicText(text = text)
    }
}

/**
 * The headline view fills the footer column's width, so long headlines wrap within it.
 */
@Composable
fun HeadlineText(text: String) {
    NativeAdHeadlineView(Modifier.fillMaxWidth()) {
        BasicText(text = text)
    }
}
