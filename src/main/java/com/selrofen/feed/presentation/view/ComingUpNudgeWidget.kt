/*
 * Shows an "up next" bar with a thumbnail and a card carrying a title, subtitle and arrow. A
 * countdown starts from the nudge's time and, when it finishes, reports TimerEnded to the
 * FeedViewModel. A tap reports NudgeClicked and then sends a click analytics event. Press and
 * release gestures are merged with Paused and Resumed events from the view model into one flag
 * that is passed to the timer. The timer's ticks write the remaining time and progress into state
 * that the thumbnail reads to draw its shade and seconds.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.selrofen.composable.repository.compose.AppColors
import com.selrofen.composable.repository.compose.AppShapes
import com.selrofen.composable.repository.compose.TimerWithPause
import com.selrofen.composable.repository.compose.utils.Sizes
import com.selrofen.composable.repository.compose.utils.Spacing
import com.selrofen.feed.R
import com.selrofen.feed.domain.analytics.data.ComingUpNudgeAnalyticsData
import com.selrofen.feed.domain.models.autonext.AutoNextAction
import com.selrofen.feed.domain.models.autonext.AutoNextEvent
import com.selrofen.feed.presentation.events.FeedEvent
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.data.models.GestureEvent
import com.selrofen.home.domain.resolver.resolveGlance
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun ComingUpNudgeWidget(
    nudgeId: Int,
    widgetData: AutoNextEvent.ComingUpNudgeData,
) {
    androidx.compose.foundation.layout.U.b(nudgeId, widgetData) {
        // nudgeId is used only by the wrapping call; the view itself gets just widgetData.
        ComingUpNudgeView(widgetData)
    }
}

@Composable
fun ComingUpNudgeView(data: AutoNextEvent.ComingUpNudgeData) {
    val feedVM: FeedViewModel = koinViewModel()
    val coroutineScope = rememberCoroutineScope()
    // Seeded with data.timeMs so the first frame shows the full count before any tick. Because
    // remember has no key, a later data with a different timeMs does not reset it.
    val timerMs = remember { mutableLongStateOf(data.timeMs) }
    // Starts at 1f, so the shade covers the whole thumbnail until the first tick lowers it.
    val glanceProgress = remember { mutableFloatStateOf(1f) }
    val isLongPressed = remember { mutableStateOf(false) }

    // The thumbnail reads this animated copy, not the raw value, so each tick's jump is eased
    // linearly over 100 ms.
    val glanceProgressState by animateFloatAsState(
        targetValue = glanceProgress.floatValue,
        animationSpec = tween(durationMillis = 100, easing = LinearEasing),
        label = "comingUpNudgeProgress"
    )

    // The auto-next action is sent before the analytics event, both in one coroutine. The glance
    // id is resolved at tap time. rememberCoroutineScope cancels the work if this view leaves
    // composition.
    val performClick: () -> Unit = {
        coroutineScope.launch {
            feedVM.onAutoNextAction(AutoNextAction.NudgeClicked)
            feedVM.eventHandler().onEvent(
                FeedEvent.ComingUpNudgeEvent(
                    ComingUpNudgeAnalyticsData(
                        "COMING_UP_NUDGE",
                        resolveGlance(feedVM.currentGlance()).glanceId,
                        "NUDGE_CLICK"
                    )
                )
            )
        }
    }

    // Either source may write the flag, and the last value emitted wins.
    CollectLongPressState(
        feedViewModel = feedVM,
        onStateChanged = { isPressed ->
            isLongPressed.value = isPressed
        }
    )

    // The MutableState object itself is passed, not its value. onTick is the only writer of
    // timerMs and glanceProgress here.
    TimerWithPause(
        data.timeMs,
        isLongPressed,
        onTick = { remainingMs, progress ->
            timerMs.longValue = remainingMs
            glanceProgress.floatValue = progress
        },
        onFinish = {
            coroutineScope.launch {
                // Runs in the composition scope, so it is dropped if the view is removed before
                // the coroutine runs.
                feedVM.onAutoNextAction(AutoNextAction.TimerEnded)
            }
        }
    )

    // clickable comes before both paddings, so the whole 75 dp box, padding included, takes taps.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(75.dp)
            .nudgeContainer()
            .background(Color.Black)
            .clickable { performClick() }
            .padding(horizontal = Spacing.horizontalPadding)
            .padding(top = Spacing.topPadding)
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            // The timer state object is handed down, so the seconds text is read inside the image
            // composable.
            ComingUpNudgeImage(data, glanceProgressState, timerMs)
            ComingUpNudgeInfo(data)
        }
    }
}

@Composable
fun ComingUpNudgeImage(
    data: AutoNextEvent.ComingUpNudgeData,
    glanceProgress: Float,
    timerMs: MutableLongState,
) {
    // The border and clip use the same shape, so the gradient outline follows the rounded edge
    // that the image is cut to.
    Box(
        modifier = Modifier
            .height(Sizes.thumbnailHeight)
            .width(Sizes.thumbnailWidth)
            .background(Color.Black)
            .border(
                width = Sizes.borderWidth,
                brush = Brush.horizontalGradient(
                    listOf(Color(AppColors.nudgeBorderStart), Color(AppColors.nudgeBorderEnd))
                ),
                shape = AppShapes.nudgeImageShape
            )
            .clip(AppShapes.nudgeImageShape)
    ) {
        AsyncImage(
            model = data.content.imageUrl,
            contentDescription = "Next glance image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Without a timer, or with timeMs of 0 or less, the thumbnail shows the image alone, with
        // no shade or digits.
        if (data.hasTimer && data.timeMs > 0L) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(AppShapes.nudgeImageShape)
                    .drawBehind {
                        // The rect grows from the top-left, and its height is scaled by progress.
                        // At 0.6 on a 100 px box, the top 60 px are shaded. At 0 nothing is drawn.
                        drawRect(
                            color = Color.Black.copy(alpha = 0.5f),
                            size = size.copy(height = size.height * glanceProgress)
                        )
                    }
            )

            // Integer division truncates, so 4500 ms shows "4" and 999 ms shows "0".
            Text(
                text = "${(timerMs.longValue / 1000).toInt()}",
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                color = Color.Gray,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h2
            )
        }
    }
}

@Composable
fun RowScope.ComingUpNudgeInfo(data: AutoNextEvent.ComingUpNudgeData) {
    // As a RowScope extension it can align itself to the bottom of the parent row, next to the
    // thumbnail.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .align(Alignment.Bottom)
            .background(
                brush = Brush.horizontalGradient(
                    listOf(Color(AppColors.nudgeBackgroundStart), Color(AppColors.nudgeBackgroundEnd))
                ),
                shape = AppShapes.nudgeCardShape
            )
            .border(
                width = Sizes.borderWidth,
                brush = Brush.horizontalGradient(
                    listOf(Color(AppColors.nudgeBorderStart), Color(AppColors.nudgeBorderEnd))
                ),
                shape = AppShapes.nudgeCardShape
            )
            .clip(AppShapes.nudgeCardShape)
            .padding(Spacing.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(Spacing.contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all leftover width, which keeps the arrow pinned at the
        // end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.textSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.up_next_nudge_title),
                color = Color.Gray,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.caption
            )
            // A null subtitle falls back to the default string. Long text is cut at one line
            // rather than ellipsized.
            Text(
                text = data.content.subtitle ?: stringResource(R.string.default_coming_up_nudge_subtitle),
                color = Color(AppColors.nudgeSubtitle),
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
        }

        Icon(
            painter = painterResource(R.drawable.ic_coming_up_arrow),
            contentDescription = "Next content arrow",
            modifier = Modifier.size(Sizes.iconSize),
            tint = Color.Gray
        )
    }
}

@Composable
fun CollectLongPressState(
    feedViewModel: FeedViewModel,
    onStateChanged: (Boolean) -> Unit
) {
    // Keyed on the view model, so collection restarts only if a different instance is passed.
    LaunchedEffect(feedViewModel) {
        // merge interleaves both streams, so the latest event from either decides the flag. For
        // example, Pressed followed by Resumed ends at false.
        merge(
            feedViewModel.gestureEvents().mapNotNull {
                // Any gesture other than Pressed maps to false and is treated like a release.
                when (it) {
                    GestureEvent.Pressed -> true
                    GestureEvent.Released -> false
                    else -> false
                }
            },
            feedViewModel.autoNextEvents().mapNotNull {
                // Any auto-next event other than Paused, including the nudge's own actions, maps
                // to false.
                when (it) {
                    is AutoNextEvent.Paused -> true
                    is AutoNextEvent.Resumed -> false
                    else -> false
                }
            }
        ).collectLatest { isPaused ->
            onStateChanged(isPaused)
        }
    }
}
