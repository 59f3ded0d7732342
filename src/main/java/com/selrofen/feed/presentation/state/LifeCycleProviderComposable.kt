/*
 * Turns the host's ad-state flow, the widget lifecycle and focus locals, and the area visibility
 * into callbacks on a LifeCycleListener. LifeCycleProviderComposable owns the resumed and focused
 * flags and hands them to LifeCycleSyncOnResume as value-and-setter pairs, so the flow collector
 * and the sync effect check and update the same state before notifying the listener. The two
 * visibility providers report only changes of a boolean threshold result. When the composable
 * leaves composition, the widget is reset to disposed and the listener's onDispose runs.
 */
package com.selrofen.feed.presentation.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.domain.models.widgets.FocusableWidgetData
import com.selrofen.feed.domain.models.widgets.VisibilityEvent
import com.selrofen.feed.domain.models.widgets.WidgetLifecycle
import com.selrofen.feed.presentation.commons.LocalAdStateFlow
import com.selrofen.feed.presentation.commons.LocalAreaVisibility
import com.selrofen.feed.presentation.commons.LocalWidgetFocus
import com.selrofen.feed.presentation.commons.LocalWidgetLifecycle
import kotlinx.coroutines.flow.collectLatest

@Composable
fun HundredPercentVisibilityProvider(lifeCycleListener: LifeCycleListener) {
    // A missing ad-state flow gives null, and a missing visibility local counts as 0f.
    val adState = LocalAdStateFlow.current?.collectAsState()?.value
    val visibility = LocalAreaVisibility.current ?: 0f
    // Keying remember on visibility and adState rebuilds the derived state whenever either input
    // changes. LaunchedEffect then fires on first composition and again only when the boolean
    // flips, so a false, true, true sequence yields two events.
    val isAreaVisible = remember(visibility, adState) {
        derivedStateOf { calculateIs100PercentVisible(visibility, adState) }
    }.value

    LaunchedEffect(isAreaVisible) {
        lifeCycleListener.onVisibilityChanged(VisibilityEvent.HundredPercent(isAreaVisible))
    }
}

@Composable
fun TwentyFiveAndGreaterPercentVisibilityProvider(lifeCycleListener: LifeCycleListener) {
    val adState = LocalAdStateFlow.current?.collectAsState()?.value
    val visibility = LocalAreaVisibility.current ?: 0f
    val isAreaVisible = remember(visibility, adState) {
        derivedStateOf { calculateIs25PercentOrMoreVisible(visibility, adState) }
    }.value

    LaunchedEffect(isAreaVisible) {
        lifeCycleListener.onVisibilityChanged(VisibilityEvent.TwentyFivePercent(isAreaVisible))
    }
}

@Composable
fun LifeCycleProviderComposable(
    widgetData: FeedWidget,
    lifeCycleListener: LifeCycleListener
) {
    // These flags persist across recompositions and guard the listener against repeated calls. For
    // example, a second Stopped event arriving after isResumed is already false triggers no
    // onPause.
    var isResumed by remember { mutableStateOf(false) }
    var isFocused by remember { mutableStateOf(false) }
    val lifecycleEvent = LocalAdStateFlow.current
    val widgetLifecycle = LocalWidgetLifecycle.current

    // The Unit key runs onStart once per entry into composition, using the listener captured at
    // that time.
    LaunchedEffect(Unit) {
        lifeCycleListener.onStart()
    }
    // The collector restarts whenever the flow or the lifecycle local changes, so the
    // widgetLifecycle compared inside is always the current one. collectLatest cancels handling of
    // an older value when a newer one arrives.
    LaunchedEffect(lifecycleEvent, widgetLifecycle) {
        // Releases focus and pauses the widget when the host loses focus or stops
        lifecycleEvent?.collectLatest {
            when (it) {
                AdState.FocusChanged(false) -> {
                    if (widgetLifecycle == WidgetLifecycle.Attached && isFocused) {
                        isFocused = false
                        lifeCycleListener.onFocusUpdated(false)
                    }
                }
                AdState.Idle,
                AdState.Stopped -> {
                    // Each flag is checked and cleared separately, and the focus callback runs
                    // before onPause.
                    val shouldHandleFocusUpdate = isFocused
                    val shouldHandlePause = isResumed

                    if (shouldHandleFocusUpdate) {
                        isFocused = false
                        lifeCycleListener.onFocusUpdated(true) 
                    }
                    if (shouldHandlePause) {
                        isResumed = false
                        lifeCycleListener.onPause()
                    }
                }
                else -> Unit
            }
        }
    }

    // The setters write into this composable's flags, so changes made by the sync effect are seen
    // by the flow collector.
    LifeCycleSyncOnResume(
        lifeCycleListener = lifeCycleListener,
        isResumed = isResumed,
        updateResumeState = { isResumed = it },
        isFocused = isFocused,
        updateFocusState = { isFocused = it },
    )

    TwentyFiveAndGreaterPercentVisibilityProvider(lifeCycleListener)
    HundredPercentVisibilityProvider(lifeCycleListener)
    WidgetDisposeEffect(widgetData)
    DisposableEffect(Unit) {
        onDispose {
            lifeCycleListener.onDispose()
        }
    }
}

@Composable
fun LifeCycleSyncOnResume(
    lifeCycleListener: LifeCycleListener,
    isResumed: Boolean,
    isFocused: Boolean,
    updateResumeState: (Boolean) -> Unit,
    updateFocusState: (Boolean) -> Unit,
) {
    // collectAsState recomposes on every ad state. When the host loses focus the condition below
    // turns false, the effect leaves composition and is cancelled. When focus returns, the effect
    // is relaunched even if its keys are unchanged.
    val adState = LocalAdStateFlow.current?.collectAsState()?.value
    val widgetLifecycle = LocalWidgetLifecycle.current
    val widgetFocus = LocalWidgetFocus.current

    // Syncs resume and focus state with the widget only while the host has focus
    if (adState == AdState.FocusChanged(hasFocus = true) && widgetLifecycle != null) {
        // isResumed and isFocused are not keys, so the values read here are the ones captured when
        // the effect launched.
        LaunchedEffect(widgetLifecycle, widgetFocus) {
            when (widgetLifecycle) {
                is WidgetLifecycle.Attached -> {
                    if (!isResumed) {
                        updateResumeState(true)
                        lifeCycleListener.onResume()
                    }
                    // A null widgetFocus leaves the focus state untouched.
                    if (widgetFocus == true && !isFocused) {
                        updateFocusState(true)
                        lifeCycleListener.onFocusGained()
                    }
                    else if (widgetFocus == false && isFocused) {
                        updateFocusState(false)
                        lifeCycleListener.onFocusUpdated(true)
                    }
                }
                is WidgetLifecycle.Detached -> {
                    if (isFocused) {
                        updateFocusState(false)
                        lifeCycleListener.onFocusUpdated(true)
                    }
                    if (isResumed) {
                        updateResumeState(false)
                        lifeCycleListener.onPause()
                    }
                }
                else -> Unit
            }
        }
    }
}

@Composable
fun WidgetDisposeEffect(widget: FeedWidget) {
    // The Unit key captures the widget from the first composition, and that is the widget reset on
    // dispose: its focus is cleared, its visibility is set to 0f and its lifecycle is marked
    // Disposed.
    DisposableEffect(Unit) {
        onDispose {
            if (widget is FocusableWidgetData) {
                widget.setFocused(false)
            }
            widget.setAreaVisibility(0f)
            widget.updateLifecycle(WidgetLifecycle.Disposed)
        }
    }
}
