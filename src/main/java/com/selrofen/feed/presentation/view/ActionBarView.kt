/*
 * Shows a call-to-action bar for one feed item that slides in and out as CTA events arrive from
 * the view model. ActionBarView follows the widget's resume and pause events to start and stop a
 * coroutine that observes CTA events, and keeps the latest CTA data and a visibility flag in
 * Compose state. AnimatedActionBar animates ContentBox in or out from that flag. ContentBox places
 * the content in a pager inside ActionBarContainer, and a tap on it asks the view model to load
 * the action bar again. RenderActionBarContent passes the CTA content blocks to the injected
 * renderer, and GradientBackground draws a vertical gradient strip whose colors run edge, center,
 * edge.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.selrofen.composable.repository.compose.ColorTokens
import com.selrofen.composable.repository.compose.utils.DimensionTokens
import com.selrofen.composable.repository.compose.utils.SpacingTokens
import com.selrofen.feed.domain.models.view.ActionBarCtaData
import com.selrofen.feed.domain.models.view.ActionBarCtaEvent
import com.selrofen.feed.domain.models.view.ActionBarViewData
import com.selrofen.feed.domain.models.view.CtaAction
import com.selrofen.feed.domain.models.view.CtaKind
import com.selrofen.feed.domain.usecases.ActionBarUseCase
import com.selrofen.feed.presentation.commons.FeedLocals
import com.selrofen.feed.presentation.renderer.ContentRenderer
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun ActionBarView(
    index: Int,
    modifier: Modifier,
    actionBarViewData: ActionBarViewData
) {
    val feedViewModel: FeedViewModel = koinViewModel()
    val viewRenderer: ContentRenderer = koinInject()
    val widgetViewLifecycleFlow = FeedLocals.LocalWidgetViewLifecycleFlow.current
    // Keyed on actionBarViewData, so new view data clears the stored CTA. showContainer is not
    // keyed and keeps its value.
    val actionBarCtaData = remember(actionBarViewData) { mutableStateOf<ActionBarCtaData?>(null) }
    val showContainer = remember { mutableStateOf(false) }
    // Holds the running observer job so that a resume, a pause or disposal can cancel it, and
    // repeated resumes never leave two collectors running.
    val actionBarCtaObserverJob = remember { mutableStateOf<Job?>(null) }
    val actionBarUseCase = FeedLocals.LocalActionBarUseCase.current

    // Keyed on the flow instance, so a new flow restarts collection. A null flow collects nothing,
    // and the bar then stays hidden.
    LaunchedEffect(widgetViewLifecycleFlow) {
        widgetViewLifecycleFlow?.collect { event ->
            when (event) {
                is WidgetViewLifecycleEvent.ResumeEvent -> {
                    // Restart observing CTA events each time the widget resumes
                    actionBarCtaObserverJob.value?.cancel()
                    // Launched in the effect's scope, so this job is also cancelled when the
                    // effect restarts or leaves composition.
                    actionBarCtaObserverJob.value = launch {
                        // Both the flow and the use case may be null, and then nothing is
                        // collected. collectLatest cancels the handling of an older event when a
                        // newer one arrives. Null events are dropped.
                        feedViewModel.actionBarEvents(actionBarUseCase)?.filterNotNull()?.collectLatest { ctaEvent ->
                            when (ctaEvent) {
                                is ActionBarCtaEvent.CtaShownEvent -> {
                                    // The view model is told of the CTA before the local state is
                                    // updated. The data is set before the container is shown, so
                                    // the bar never appears with stale content.
                                    feedViewModel.dispatch(CtaAction.ShowCtaAction(CtaKind.Default))
                                    actionBarCtaData.value = ctaEvent.ctaData
                                    showContainer.value = true
                                }
                                // Only the flag is cleared. The CTA data stays in place, so the
                                // content remains while the exit animation plays.
                                ActionBarCtaEvent.CtaHiddenEvent -> {
                                    feedViewModel.dispatch(CtaAction.HideCtaAction(CtaKind.Default))
                                    showContainer.value = false
                                }
                                else -> Unit
                            }
                        }
                    }
                }
                is WidgetViewLifecycleEvent.PauseEvent -> {
                    actionBarCtaObserverJob.value?.cancel()
                }
                else -> Unit
            }
        }
    }

    // Receives the MutableState itself rather than its value, so AnimatedActionBar reads the flag
    // and recomposes when it changes.
    AnimatedActionBar(actionBarUseCase, showContainer, actionBarCtaData.value, feedViewModel, viewRenderer, index)

    DisposableEffect(Unit) {
        onDispose {
            actionBarCtaObserverJob.value?.cancel()
        }
    }
}

@Composable
fun AnimatedActionBar(
    actionBarUseCase: ActionBarUseCase?,
    showContainer: MutableState<Boolean>,
    actionBarCtaData: ActionBarCtaData?,
    feedViewModel: FeedViewModel,
    viewRenderer: ContentRenderer,
    index: Int
) {
    // Enter and exit both slide by the full height of the content over 600 ms while fading, so the
    // bar moves in from below its own bounds and back out the same way.
    AnimatedVisibility(
        visible = showContainer.value,
        enter = slideInVertically(animationSpec = tween(600)) { it } + fadeIn(),
        exit = slideOutVertically(animationSpec = tween(600)) { it } + fadeOut()
    ) {
        ContentBox(actionBarUseCase, actionBarCtaData, feedViewModel, viewRenderer, index)
    }
}

@Composable
fun ContentBox(
    actionBarUseCase: ActionBarUseCase?,
    actionBarCtaData: ActionBarCtaData?,
    feedViewModel: FeedViewModel,
    viewRenderer: ContentRenderer,
    index: Int
) {
    val coroutineScope = rememberCoroutineScope()
    // The pager has one page when CTA data exists and zero pages when it is null.
    val pagerState = rememberPagerState { if (actionBarCtaData != null) 1 else 0 }

    ActionBarContainer(pagerState, feedViewModel, actionBarCtaData) {
        HorizontalPager(state = pagerState) {
            Box(
                modifier = Modifier.clickable {
                    // The click handler is not a suspend context, so the view-model load runs in
                    // the remembered scope and is tied to this composable's lifetime.
                    coroutineScope.launch {
                        feedViewModel.loadActionBar(actionBarUseCase)
                    }
                }
            ) {
                RenderActionBarContent(actionBarCtaData, viewRenderer, index)
            }
        }
    }

    // Cancels any load that is still running when ContentBox leaves composition, for example after
    // the exit animation ends.
    DisposableEffect(Unit) {
        onDispose {
            coroutineScope.cancel()
        }
    }
}

@Composable
fun GradientBackground() {
    val gradientColors = listOf(
        ColorTokens.gradientEdgeColor,
        ColorTokens.gradientCenterColor,
        ColorTokens.gradientEdgeColor
    )
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(DimensionTokens.gradientHeight)
            .padding(horizontal = SpacingTokens.horizontalPadding)
            .background(
                brush = Brush.verticalGradient(gradientColors, startY = 0f, endY = Float.POSITIVE_INFINITY)
            )
    )
}

@Composable
fun RenderActionBarContent(
    actionBarCtaData: ActionBarCtaData?,
    viewRenderer: ContentRenderer,
    index: Int
) {
    // With no CTA data, nothing is rendered and the method returns early.
    val contentBlocks = actionBarCtaData?.content ?: return
    val modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = SpacingTokens.verticalPadding)
    // The feed index is passed on so that the renderer can relate the blocks to their position in
    // the feed.
    viewRenderer.render(index, contentBlocks, modifier)
}
