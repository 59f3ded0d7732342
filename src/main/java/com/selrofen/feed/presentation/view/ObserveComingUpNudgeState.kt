package com.selrofen.feed.presentation.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.selrofen.feed.domain.models.autonext.AutoNextEvent
import com.selrofen.feed.presentation.renderer.FeedRenderer
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

/**
 * Animated wrapper for the Coming Up nudge overlay.
 *
 * Slides the content in horizontally over [durationMs] milliseconds and slides it
 * out horizontally with the default animation spec.
 *
 * @param visible    Whether the nudge is currently visible.
 * @param modifier   Modifier applied to the animated wrapper.
 * @param durationMs Duration of the slide-in animation in milliseconds.
 * @param content    Composable content to render inside the animated wrapper.
 */
@Composable
public fun AnimatedNudgeVisibility(
    visible: Boolean,
    modifier: Modifier,
    durationMs: Int,
    content: @Composable () -> Unit
) {
    // Both offsets equal the full content width, so the nudge enters from off the right edge and
    // exits the same way. For example, a 300px-wide nudge starts 300px right of its resting
    // position.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter   = slideInHorizontally(animationSpec = tween(durationMs), initialOffsetX = { it }),
        exit    = slideOutHorizontally(targetOffsetX = { it })
    ) { content() }
}

// ────────────────────────────────────────────────────────────────────────────
// ObserveComingUpEvents — collects AutoNextEvent stream from FeedViewModel
// ────────────────────────────────────────────────────────────────────────────

/**
 * Collects [AutoNextEvent] from [FeedViewModel] and dispatches each event to
 * the appropriate callback.
 *
 * This composable contains no UI — it is a pure side-effect observer that lives
 * inside [LaunchedEffect], so it is automatically cancelled when the host
 * composition leaves the tree.
 *
 * Callbacks run in the [LaunchedEffect] coroutine; a new event cancels the
 * handling of the previous one.
 *
 * @param feedViewModel   The [FeedViewModel] providing the [AutoNextEvent] flow.
 * @param onShow          Called when a [AutoNextEvent.ComingUpNudgeData] arrives.
 * @param onShowStickyAd  Called when a [AutoNextEvent.StickyAdShow] arrives.
 * @param onTriggerAutoSwipe Called when an [AutoNextEvent.AutoSwipeTrigger] arrives.
 */
@Composable
public fun ObserveComingUpEvents(
    feedViewModel: FeedViewModel,
    onShow: (AutoNextEvent.ComingUpNudgeData) -> Unit,
    onShowStickyAd: () -> Unit,
    onTriggerAutoSwipe: (AutoNextEvent.AutoSwipeTrigger) -> Unit
) {
    // The effect is keyed on the ViewModel instance. Recomposing with the same instance keeps the
    // running collector, while a different instance restarts collection.
    LaunchedEffect(feedViewModel) {
        // collectLatest cancels handling of an older event when a newer one arrives, but these
        // callbacks are non-suspending, so each runs to completion first.
        feedViewModel.autoNextEvents().collectLatest { event ->
            when (event) {
                is AutoNextEvent.ComingUpNudgeData -> onShow(event)
                is AutoNextEvent.StickyAdShow      -> onShowStickyAd()
                is AutoNextEvent.AutoSwipeTrigger  -> onTriggerAutoSwipe(event)
            }
        }
    }
}

// ────────────────────────────────────────────────────────────────────────────
// ComingUpNudgeOverlay — full composable
// ────────────────────────────────────────────────────────────────────────────

/**
 * Self-contained "Coming Up" nudge overlay.
 *
 * Combines the [ObserveComingUpEvents] observer and the [AnimatedNudgeVisibility]
 * wrapper into a single composable that can be dropped inside any `Box { ... }`
 * without requiring the caller to manage any state.
 *
 * @param renderer The [FeedRenderer] that builds the nudge sub-UI.
 */
@Composable
public fun BoxScope.ComingUpNudgeOverlay(
    renderer: FeedRenderer
) {
    // This is resolved through Koin from the current ViewModel store owner, so the overlay shares
    // the FeedViewModel instance that other koinViewModel calls in that owner get.
    val feedViewModel = koinViewModel<FeedViewModel>()
    // ── Local UI state ──────────────────────────────────────────────────────
    var showNudge  by remember { mutableStateOf(false) }
    // This stays null until the first ComingUpNudgeData arrives. Hiding only flips showNudge, so
    // the last data stays set and the exit animation still renders it.
    var nudgeData  by remember { mutableStateOf<AutoNextEvent.ComingUpNudgeData?>(null) }

    // ── Dispatch events ──────────────────────────────────────────────────────
    ObserveComingUpEvents(
        feedViewModel    = feedViewModel,
        onShow           = { nudgeData = it; showNudge = true },
        onShowStickyAd   = {},
        onTriggerAutoSwipe = { showNudge = false }
    )

    // ── Nudge visibility (animated) ──────────────────────────────────────────
    AnimatedNudgeVisibility(
        visible    = showNudge,
        modifier   = Modifier.align(Alignment.BottomCenter),
        durationMs = 1000
    ) {
        // ── Nudge sub-UI ─────────────────────────────────────────────────────
        ComingUpNudgeContent(
            nudgeData = nudgeData,
            renderer  = renderer
        )
    }
}
