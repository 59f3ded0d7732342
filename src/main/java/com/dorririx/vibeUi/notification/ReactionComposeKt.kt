/*
 * Renders a reaction toast for a sticky that can be swiped away, and decides when to show it.
 * ReactionNotificationCompose checks the sender name and the reaction count, picks a label by
 * count tier, logs an impression at lower zoom levels and hands the label to ReactionCompose.
 * ReactionCompose lays out an icon, the label, a flexible gap and a theme-colored swatch inside
 * SwipeToDismiss. The label's measured width feeds a state that sizes the gap on the next
 * composition. Taps and swipes both end in onToastClick: a tap passes the sticky's interaction and
 * a swipe passes null.
 */
package com.dorririx.vibeUi.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.h0
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorririx.common.utils.ScreenUtils
import com.dorririx.composableRepository.AppTheme
import com.dorririx.composableRepository.ResourceImage
import com.dorririx.composableRepository.TrackImpressionEvent
import com.dorririx.composableRepository.addParam
import com.dorririx.composableRepository.addParams
import com.dorririx.composableRepository.pxToDpClickModifier
import com.dorririx.composableRepository.sendImpression
import com.dorririx.lib_vibe_common_api.ReactionConstants
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StickyColor
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StickyInteraction
import com.dorririx.vibeUi.R
import com.dorririx.vibeUi.sticky.data.Sticky
import com.dorririx.vibeUi.sticky.view.gradientColors

/**
 * Draws the toast row; onSwiped is its only outward callback, and clicks arrive through the
 * modifier the caller passes in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReactionCompose(
    modifier: Modifier,
    reactionData: NotificationData,
    stickyCardTheme: StickyColor?,
    zingString: String,
    onSwiped: () -> Unit
) {
    // confirmStateChange always returns true, so every proposed swipe state is accepted. onSwiped
    // runs only for DismissedToEnd, the one dismissal that can happen because only StartToEnd is
    // allowed below.
    val dismissState = rememberDismissState(
        initialValue = DismissValue.Default,
        confirmStateChange = {
            if (it == DismissValue.DismissedToEnd) {
                onSwiped()
            }
            true
        }
    )
    // The inner MutableState holds the gap in pixels. onTextLayout writes it and the Row reads it,
    // so a new measurement recomposes the row with a resized Spacer; it starts at 0, so the first
    // frame has no gap.
    val spacerSize = remember { derivedStateOf { mutableStateOf(0) } }
    val context = LocalContext.current
    // The swipe completes once the row has moved 40 percent of its width; shorter swipes settle
    // back, and the empty background lambda draws nothing behind the row.
    SwipeToDismiss(
        state = dismissState,
        modifier = modifier,
        directions = setOf(DismissDirection.StartToEnd),
        dismissThresholds = { FractionalThreshold(0.4f) },
        background = {}
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .shadow(4.dp)
                .background(Color.White, RoundedCornerShape(4.dp))
                .padding(start = 4.dp, top = 10.dp, end = 10.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ResourceImage(Modifier.size(20.dp), R.drawable.ic_count_zing_reacted)
            // With a null senderName no label is drawn, onTextLayout never runs, and the gap stays
            // 0.
            reactionData.senderName?.let { senderName ->
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(zingString)
                        }
                        append(" from " + com.google.android.play.core.appupdate.d.H(senderName))
                    },
                    modifier = Modifier.padding(start = 4.dp),
                    color = Color(0xFF1C1C1C),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    onTextLayout = {
                        // Remaining space of the 270 wide toast after the fixed 70 part and the laid out text
                        val remaining = androidx.activity.r.g(context, 270) -
                            (androidx.activity.r.g(context, 70) + it.size.width)
                        spacerSize.value.value = if (remaining <= 0) 0 else remaining
                    },
                    style = AppTheme.typography.body
                )
            }
            // Convert the measured pixel gap to dp
            val spacerPx = spacerSize.value.value
            val density = ScreenUtils.density
            // Dividing by density turns pixels into dp; for example, a 90 px gap at density 3.0
            // gives 30 dp. A zero gap skips the division, and a density of 0 or below leaves the
            // pixel count unchanged.
            val spacerDp = if (spacerPx != 0 && !(density <= 0f)) (spacerPx / density).toInt() else spacerPx
            // The gap is never negative because onTextLayout clamps a remainder of zero or less to
            // 0, so a label wider than the space leaves this Spacer at zero width.
            Spacer(modifier = Modifier.width(spacerDp.dp))
            // A 16 dp square filled with a horizontal gradient between the theme's start and end
            // colors; when stickyCardTheme is null, both colors handed to gradientColors are null.
            Spacer(
                modifier = h0.u(Modifier, 4.dp)
                    .padding(start = 14.dp)
                    .size(16.dp)
                    .background(
                        Brush.horizontalGradient(
                            gradientColors(Pair(stickyCardTheme?.startColor, stickyCardTheme?.endColor))
                        )
                    )
            )
        }
    }
}

/**
 * Emits nothing unless the sender name is non-empty and the reaction count is above zero.
 */
@Composable
fun ReactionNotificationCompose(
    modifier: Modifier,
    sticky: Sticky,
    reactionData: NotificationData,
    zoomLevel: ZoomLevel,
    mapImpressionEvent: Map<String, String>? = null,
    onToastClick: (StickyInteraction?) -> Unit
) {
    if (!reactionData.senderName.isNullOrEmpty()) {
        // The count is taken from sticky once, at first composition. Because remember has no key,
        // a later sticky with a different count keeps the first value while this stays composed,
        // and a null reactionInfo gives 0, which hides the toast.
        val reactionCount = remember { mutableStateOf(sticky.reactionInfo?.count ?: 0) }
        // Tiers are checked in order against the three ReactionConstants thresholds: below the
        // first gives zing, below the second gives zinger, below the third gives zing_zing, and
        // anything at or above the third gives zing_a_ling.
        val zingStringRes = derivedStateOf {
            when {
                reactionCount.value < ReactionConstants.reaction1Count() -> R.string.zing
                reactionCount.value < ReactionConstants.reaction2Count() -> R.string.zinger
                reactionCount.value < ReactionConstants.reaction3Count() -> R.string.zing_zing
                else -> R.string.zing_a_ling
            }
        }
        if (reactionCount.value > 0) {
            // Impressions are logged only when the zoom level's value is below LEVEL_FOUR's value;
            // at that level or higher the toast still shows but nothing is tracked.
            if (zoomLevel.value < ZoomLevel.LEVEL_FOUR.value) {
                TrackImpressionEvent(
                    lLayerType = "reaction_sticky",
                    lPageType = "activity_board"
                ) {
                    mapImpressionEvent?.let { addParams(it) }
                    addParam("sticky_ID", sticky.id)
                    // Reads the count from sticky directly rather than from the remembered
                    // reactionCount.
                    addParam("reaction_count", sticky.reactionInfo?.count.toString())
                    sendImpression()
                }
            }
            // A tap reports sticky.interaction and a swipe reports null, so the argument to
            // onToastClick tells the caller which gesture fired.
            ReactionCompose(
                modifier = modifier
                    .padding(start = 24.dp, end = 24.dp, bottom = 100.dp)
                    .pxToDpClickModifier(true) {
                        onToastClick(sticky.interaction)
                    },
                reactionData = reactionData,
                stickyCardTheme = sticky.theme,
                zingString = stringResource(zingStringRes.value),
                onSwiped = {
                    onToastClick(null)
                }
            )
        }
    }
}

/**
 * Previews the toast alone at the bottom center, using the same 24, 24 and 100 dp padding the
 * notification path applies and fixed sample data.
 */
@Preview
@Composable
private fun ReactionComposePreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 24.dp, end = 24.dp, bottom = 100.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        ReactionCompose(
            modifier = Modifier,
            reactionData = NotificationData("Test User", 14),
            stickyCardTheme = StickyColor("#FFB3F7", "#FD7CD9"),
            zingString = "Zing, Zing",
            onSwiped = {}
        )
    }
}
