/*
 * Draws a timer, a context card and a score card inside a parent Box, sizing each in tiles that
 * are one sixth of the measured width. CreateWidgetsView builds a CreatorWidgetsState and fills
 * its context card from the view model's context-widget flow. It then provides that state and an
 * analytics wrapper through composition locals. CreatorWidgets reads both locals and draws each
 * widget only when its state value is non-null; context card changes also send impression events.
 * The locals' defaults hold all-null state and a null analytics source, so with no provider
 * nothing is drawn and the impression blocks skip triggerImpression.
 */
package com.dorririx.vibeUi

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorririx.composableRepository.TrackImpressionEvent
import com.dorririx.composableRepository.addExternalParam
import com.dorririx.composableRepository.triggerImpression
import com.dorririx.lib_vibe_common_api.interactions.VibeInteractionsViewModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Must be called inside a BoxScope because it aligns the widgets with align. Only the context card
 * is fed here: the timer and score card states start null and this function never sets them.
 */
@Composable
fun BoxScope.CreateWidgetsView(
    vibeInteractionsViewModel: VibeInteractionsViewModel?,
    vibeAnalyticsLogger: VibeAnalyticsLogger
) {
    // Held on its own so the collector below writes into the same MutableState that
    // CreatorWidgetsState exposes; remember keeps both across recompositions.
    val contextCardFlow = remember { mutableStateOf<ContextCardData?>(null) }
    val creationWidgetsState =
        remember {
            CreatorWidgetsState(
                playerTimer = mutableStateOf(null),
                contextCard = contextCardFlow,
                vibesScoreCard = mutableStateOf(null)
            )
        }
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so collection starts once when this enters composition. The remembered scope
    // is cancelled when the composable leaves composition. With a null view model nothing is
    // collected and the card stays null.
    LaunchedEffect(Unit) {
        scope.launch {
            // collectLatest drops work on an older emission when a newer one arrives, and each
            // emission replaces the whole card. A missing contextWidget gives empty text and a
            // count of 0.
            vibeInteractionsViewModel?.observerContextWidgetFlow()?.collectLatest { it ->
                val socialGraphSource: String? = it.contextWidget?.text
                val socialGraphUC: Int = it.contextWidget?.count ?: 0
                // The emission's id is passed as the card's third constructor argument.
                val mutualConnectionsUICount: String? = it.id
                // A zero count hides the card
                if (socialGraphUC == 0) {
                    // The state is set to a card rather than to null, so CreatorWidgets still
                    // reaches its non-null branch for it.
                    contextCardFlow.value =
                        ContextCardData(socialGraphSource ?: "", 0, mutualConnectionsUICount, false)
                } else {
                    // Any non-zero count, negative ones included, takes this branch. The count
                    // itself is not kept, only the fixed 4 and true.
                    contextCardFlow.value =
                        ContextCardData(socialGraphSource ?: "", 4, mutualConnectionsUICount, true)
                }
            }
        }
    }
    // The providers scope this state and the analytics wrapper to CreatorWidgets and its children.
    // The wrapper is rebuilt on each recomposition.
    CompositionLocalProvider(
        LocalCreationWidgetsData provides creationWidgetsState,
        LocalCreatorWidgetAnalytics provides WidgetAnalytics(source = vibeAnalyticsLogger)
    ) {
        CreatorWidgets(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(horizontal = 16.dp)
        )
    }
}

@Composable
fun CreatorWidgets(modifier: Modifier = Modifier) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Starts at the screen width in dp and is replaced by the measured width after layout. For
    // example, 1080 px at density 2.625 gives 411 dp, so each tile is 411 / 6 = 68 dp by integer
    // division.
    val (parentWidth, setParentWidth) = remember { mutableStateOf(screenWidthDp) }
    val density = LocalDensity.current
    Box(modifier = modifier
        .fillMaxHeight()
        .fillMaxWidth()
        .onGloballyPositioned { coordinates ->
            setParentWidth((coordinates.size.width / density.density).toInt())
        }) {
        val creatorWidgetsState = LocalCreationWidgetsData.current
        val width = parentWidth
        val analytics = LocalCreatorWidgetAnalytics.current
        // Null when no analytics source is provided.
        val campaign = analytics.source?.campaign
        val playerTimerState = creatorWidgetsState.playerTimer.value
        playerTimerState?.let {
            // Placed at the start edge, one tile across.
            Timer(
                modifier = Modifier.align(Alignment.CenterStart),
                timerData = playerTimerState,
                sizeDp = width / 6
            )
        }

        // A null card draws nothing and sends no impression.
        when (val contextCardData = creatorWidgetsState.contextCard.value) {
            null -> {}

            else -> {
                if (contextCardData.showImpression) {
                    // Keying on title makes a new title a new call site, so any state remembered
                    // inside TrackImpressionEvent starts over.
                    key(contextCardData.title) {
                        TrackImpressionEvent("creator_widget", "context_card", campaign, "vibes") {
                            // The local is read inside the lambda. Without an analytics source, no
                            // params are added and no impression fires.
                            if (LocalCreatorWidgetAnalytics.current.source != null) {
                                // Shown and hidden impressions carry the same card_id and text.
                                // Only start_timestamp versus end_timestamp tells them apart.
                                addExternalParam("start_timestamp", System.currentTimeMillis().toString())
                                addExternalParam("card_id", contextCardData.title)
                                addExternalParam("text", contextCardData.text)
                                triggerImpression()
                            }
                        }
                    }
                    // The start padding of one tile keeps the card to the right of the timer's
                    // slot, whether or not the timer is drawn.
                    ContextCard(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = (width / 6).dp),
                        contextData = contextCardData,
                        tileSizeDp = width / 6
                    )
                } else {
                    // The hidden branch draws no card and only sends the end impression.
                    key(contextCardData.title) {
                        TrackImpressionEvent("creator_widget", "context_card", campaign, "vibes") {
                            if (LocalCreatorWidgetAnalytics.current.source != null) {
                                addExternalParam("end_timestamp", System.currentTimeMillis().toString())
                                addExternalParam("card_id", contextCardData.title)
                                addExternalParam("text", contextCardData.text)
                                triggerImpression()
                            }
                        }
                    }
                }
            }
        }

        when (val scoreCardData = creatorWidgetsState.vibesScoreCard.value) {
            null -> {}
            else -> {
                // Placed at the end edge, one tile high.
                ScoreCard(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    scoreCardData = scoreCardData,
                    tileSizeDp = width / 6
                )
            }
        }

    }

}

/**
 * Provides only the state and no analytics, so the default null source makes the impression block
 * skip all params.
 */
@Composable
internal fun PreviewCreatorWidgets() {
    val contextCard = remember {
        mutableStateOf<ContextCardData?>(
            ContextCardData("Which thing you are hiding ?", 4, "", true)
        )
    }
    val playerTimer = remember { mutableStateOf<TimerData?>(null) }
    val vibesScoreCard = remember { mutableStateOf<ScoreCardData?>(null) }
    CompositionLocalProvider(
        LocalCreationWidgetsData provides CreatorWidgetsState(
            playerTimer = playerTimer,
            contextCard = contextCard,
            vibesScoreCard = vibesScoreCard
        )
    ) {
        CreatorWidgets()
    }
}

/**
 * A red circle one tile across, holding a progress ring and a literal "0" label. The ring has a
 * fixed 80 dp size whatever sizeDp is.
 */
@Composable
fun Timer(modifier: Modifier = Modifier, timerData: TimerData, sizeDp: Int) {
    Box(
        modifier = modifier
            .size(sizeDp.dp)
            .background(Color.Red, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressBar(
            timerData = timerData
        )
        Text(
            text = "0", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.W700
        )
    }
}

@Composable
fun CircularProgressBar(
    timerData: TimerData
) {
    // TimerData holds none of the timer's values yet, so the indicator shows no progress.
    var progress: Float = 0f
    val y = progress
    // The color threshold is one sixth of full progress: at 0 the ring is black, and from about
    // 0.167 upward it would be green.
    CircularProgressIndicator(
        progress = y,
        modifier = Modifier.size(80.dp),
        color = if (y < (1 / 6.0)) Color.Black else Color.Green,
        strokeWidth = 4.dp
    )
}

@Composable
fun ContextCard(modifier: Modifier = Modifier, contextData: ContextCardData, tileSizeDp: Int) {
    // The card spans several tiles horizontally and one tile vertically
    val contextCardWidth = tileSizeDp * contextData.widthInTiles
    val contextCardHeight = tileSizeDp
    // The font steps down as text grows. For example, 25 characters give 15 sp, 45 give 13 sp, and
    // 80 give 12 sp.
    val fontSize = (if (contextData.text.length <= 30) 15 else if (contextData.text.length <= 60) 13 else 12).sp
    Card(
        modifier = modifier
            .height(tileSizeDp.dp)
            .width(contextCardWidth.dp),
        shape = RoundedCornerShape(100),
        border = BorderStroke(2.dp, Color(0x80FFFFFF))
    ) {
        // Repeats the card's width and height so the black background fills it. The padding keeps
        // text 8 dp from the rounded ends.
        Box(
            modifier = Modifier
                .width(contextCardWidth.dp)
                .height(contextCardHeight.dp)
                .background(Color.Black)
                .padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "${contextData.text}",
                color = Color.White,
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W700
            )
        }
    }
}

@Composable
fun ScoreCard(modifier: Modifier = Modifier, scoreCardData: ScoreCardData, tileSizeDp: Int) {
    val scoreCardWidth = tileSizeDp * 0
    val scoreCardHeight = tileSizeDp
    Card(
        modifier = modifier
            .height(tileSizeDp.dp)
            .width(scoreCardWidth.dp),
        shape = RoundedCornerShape(100)
    ) {
        // Each Box takes weight 1 with fill, so the two halves split the Row's width equally.
        Row {
            Box(
                modifier = Modifier
                    .width(scoreCardWidth.dp)
                    .height(scoreCardHeight.dp)
                    .background(Color(0xFF3220FF))
                    .weight(1.0f, true),
                contentAlignment = Alignment.Center
            ) {
                Column {
                    Text(
                        text = "null",
                        color = Color.White,
                        fontSize = 19.73.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.W700,
                        modifier = Modifier
                            .offset(x = 6.dp, y = (-2).dp)
                    )
                    Text(
                        text = "null",
                        color = Color.White,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.W700,
                        modifier = Modifier
                            .background(Color.Magenta)
                            .offset(y = (-4).dp)
                    )
                }
            }
            Box(
                modifier = Modifier
                    .width(scoreCardWidth.dp)
                    .height(scoreCardHeight.dp)
                    .background(Color.Cyan)
                    .weight(1.0f, true),
                contentAlignment = Alignment.Center
            ) {
                Column {
                    Text(
                        text = "null",
                        color = Color.White,
                        fontSize = 19.73.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.W700,
                        modifier = Modifier
                            .offset(x = 6.dp, y = (-2).dp)
                    )
                    Text(
                        text = "null",
                        color = Color.White,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.W700,
                        modifier = Modifier
                            .background(Color.Magenta)
                            .offset(y = (-4).dp)
                    )
                }
            }
        }
    }
}

/**
 * Default used when no provider is present. Its null source makes the impression blocks skip
 * triggerImpression.
 */
val LocalCreatorWidgetAnalytics = compositionLocalOf<WidgetAnalytics> {
    WidgetAnalytics(source = null)
}

/**
 * Default state with every widget null, so CreatorWidgets with no provider draws nothing.
 */
val LocalCreationWidgetsData =
    compositionLocalOf<CreatorWidgetsState> {
        CreatorWidgetsState(
            playerTimer = mutableStateOf(null),
            contextCard = mutableStateOf(null),
            vibesScoreCard = mutableStateOf(null),
        )
    }
