/*
 * Renders the text overlay for a live-stream poster card: a viewer-count pill at the top and,
 * stacked at the bottom, the title, the user name and a call-to-action strip.
 * LiveContentBoxOrganism turns a nullable LiveStreamInfo into plain values and passes them to
 * LiveContentBox. LiveContentBox hands them out to the header, body and CTA composables. The
 * isLive flag decides which parts appear: the viewer pill, the LIVE badge or the play icon. It
 * also decides which gradient colour and alpha the CTA strip uses.
 */
package com.dorririx.platform.explore.compose.organisms

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.dorririx.lib_explore_live_api.data.LivePosterGradient
import com.dorririx.lib_explore_live_api.data.LiveStreamInfo
import com.dorririx.platform.ColorR
import com.dorririx.platform.DrawableRes
import com.dorririx.platform.presentation.compose.constants.ComposeConstants
import com.dorririx.platform.explore.compose.atoms.TextAtomComposable
import com.dorririx.platform.presentation.compose.atoms.HorizontalSpacer
import com.dorririx.platform.presentation.compose.atoms.VerticalSpacer

/**
 * Shared white text used for every label in the CTA strip; the caller supplies size, weight and
 * the alignment modifier.
 */
@Composable
internal fun CtaTextComposeView(
    text: String,
    textSize: TextUnit,
    fontWeight: FontWeight,
    modifier: Modifier
) {
    TextAtomComposable(
        text = text,
        textSize = textSize,
        color = White,
        fontWeight = fontWeight,
        modifier = modifier
    )
}

@Composable
fun LiveContentCtaOrganismBottom(isLive: Boolean, streamTime: String, gradient: LivePosterGradient?) {
     // The live state chooses between the two gradient colours; a null gradient leaves gradColor
     // null.
     val gradColor = if(isLive) gradient?.liveColor else  gradient?.nonLiveColor
    // Only a non-live strip with a colour is dimmed to 70% opacity; with no colour the alpha is
    // never used.
    val alpha = if(!isLive && gradColor != null) 0.7f else 1.0f
    // A malformed colour string counts as no colour.
    val gradientColor = gradColor?.let { runCatching { AndroidColor.parseColor(it) }.getOrNull() }
    // Without a parseable colour the Row gets a bare Modifier and so has no background. For
    // example, when not live with nonLiveColor "#FF0000", the strip is red at alpha 0.7.
    val backgroundModifier = gradientColor?.let {
        Modifier.background(Color(it).copy(alpha = alpha))
    } ?: Modifier
    Row(
        modifier = Modifier
            .then(backgroundModifier)
            .fillMaxWidth()
            .height(ComposeConstants.s72)
            .padding(horizontal = ComposeConstants.contentPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom
    ) {
        // Live shows a rounded strawberry badge reading "LIVE" followed by "Now". Otherwise a play
        // icon is shown before the stream time.
        if(isLive) {
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .align(Alignment.CenterVertically)
                .clip(RoundedCornerShape(ComposeConstants.badgeCornerRadius))
                .background(colorResource(id = ColorR.strawberry))
                .padding(horizontal = ComposeConstants.smallSpacing, vertical = ComposeConstants.badgeVerticalPadding)
        ) {
            CtaTextComposeView(text = "LIVE", textSize = ComposeConstants.badgeTextSize, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.Center))
        }
            HorizontalSpacer(ComposeConstants.contentPadding)
            CtaTextComposeView(text = "Now", textSize = ComposeConstants.ctaTextSize, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.CenterVertically))
        }
        else{
            Icon(
                painter = painterResource(id = DrawableRes.ic_play_triangle_complete),
                contentDescription = "icon",
                modifier = Modifier
                    .size(ComposeConstants.iconSize)
                    .align(alignment = Alignment.CenterVertically),
                tint = White
            )
            HorizontalSpacer(ComposeConstants.smallSpacing)
            // The stream time is appended after a space, so streamTime "20:00" gives "Live 20:00";
            // an empty streamTime leaves "Live " with a trailing space.
            CtaTextComposeView(text = "Live "+ streamTime, textSize = ComposeConstants.ctaTextSize, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.CenterVertically))
        }
    }
}

/**
 * Bottom-aligned title and user-name block; the caller's modifier is extended, not replaced.
 */
@Composable
fun LiveContentOrganismBottom(
    modifier :Modifier,
    title: String?,
    userName: String?
) {
    Column(
        modifier = modifier
            .fillMaxWidth(1.0f)
            .padding(ComposeConstants.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Bottom
    ) {
        // A null title is shown as an empty string, and the title is capped at two lines.
        TextAtomComposable(
            text = title ?: "",
            textSize = ComposeConstants.titleTextSize,
            color = White,
            fontWeight = FontWeight.Bold,
            maxLines = 2,
            modifier = Modifier.fillMaxWidth()
        )
        VerticalSpacer(ComposeConstants.titleBottomSpacing)
        // The user name uses the CTA text size in a 70%-white colour resource, so it reads as
        // secondary to the title.
        TextAtomComposable(
            text = userName ?: "",
            textSize = ComposeConstants.ctaTextSize,
            color = colorResource(id = ColorR.white_o_70),
            fontWeight = FontWeight.Normal,
            modifier = Modifier.fillMaxWidth(1.0f).padding(0.dp)
        )
    }
}

@Composable
fun LiveContentBoxOrganismHeader(isLive: Boolean, viewerCountValue: Long?) {
    // Nothing is drawn unless the stream is live and a viewer count exists, so non-live cards have
    // no top pill.
    if(isLive && viewerCountValue != null){

        // The full-width Box with TopEnd alignment pushes the pill to the top-right corner. The
        // outer padding is applied before the clip, so it acts as a margin outside the rounded
        // background.
        Box( modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd ) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(ComposeConstants.headerMargin)
                    .clip(RoundedCornerShape(ComposeConstants.iconSize))
                    .background(colorResource(id = ColorR.black_o_40))
                    .padding(horizontal = ComposeConstants.contentPadding, vertical = ComposeConstants.smallSpacing)
            ) {
                Icon(
                    painter = painterResource(id = DrawableRes.ic_eye),
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(ComposeConstants.iconSize)
                        .align(alignment = Alignment.CenterVertically),
                    tint = White
                )
                HorizontalSpacer(ComposeConstants.smallSpacing)
                // The count is formatted by prettyCount with the given suffix string before
                // display.
                TextAtomComposable(
                    text = viewerCountValue.prettyCount("kMBTPE"),
                    textSize = ComposeConstants.badgeTextSize,
                    color = White,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        }
    }
}

@Composable
internal fun LiveContentBox(
    isLive: Boolean,
    streamTimeValue: String,
    viewerCountValue: Long?,
    title: String?,
    userName: String?,
    posterGradient: LivePosterGradient?
    ) {
            // The header and the Column are both emitted straight into the caller's layout scope.
            // How they overlap depends on the container that calls LiveContentBox.
            LiveContentBoxOrganismHeader(isLive, viewerCountValue)

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom
            ) {
                // The body sits above the CTA strip, and the bottom arrangement keeps both against
                // the lower edge.
                LiveContentOrganismBottom(Modifier, title, userName)
                LiveContentCtaOrganismBottom(isLive, streamTimeValue, posterGradient)
            }
}

@Composable
internal fun LiveContentBoxOrganism(
    pageConfig: LiveStreamInfo?
) {
    // A null pageConfig yields non-live, an empty stream time and null for every other field.
    // isLive is true only when streamStatus equals "lst" exactly.
    LiveContentBox(
        isLive = (pageConfig?.streamStatus ?: "") == "lst",
        streamTimeValue = pageConfig?.streamTime?.toString() ?: "",
        viewerCountValue = pageConfig?.viewerCount?.toLong(),
        title = pageConfig?.title,
        userName = pageConfig?.userName,
        posterGradient = pageConfig?.posterGradient
    )
}
