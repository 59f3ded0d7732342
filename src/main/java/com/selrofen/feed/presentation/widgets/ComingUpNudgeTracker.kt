/*
 * Turns feed widget visibility and focus signals into auto-next events on the feed view model.
 * ComingUpNudgeLifecycle merges the fragment focus flow, the widget view lifecycle flow,
 * swipe-to-refresh hiding and host lifecycle pause into four callbacks. ComingUpNudgeTracker
 * supplies those callbacks, and each one launches a coroutine that sends one or two
 * AutoNextConstants values. Fullscreen carousel widgets also forward player event log entries as
 * PlayerLogged.
 */
package com.selrofen.feed.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrofen.feed.domain.models.autonext.AutoNextConstants
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenCarouselWidget
import com.selrofen.feed.presentation.commons.FeedLocals
import com.selrofen.feed.presentation.state.AdState
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.melravo.playercore.logging.PlayerEventLog
import com.melravo.playercore.ui.LocalPlayerAnalytics
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun ComingUpNudgeLifecycle(
    onResume: () -> Unit,
    onPause: () -> Unit,
    onFocus: () -> Unit = {},
    onOutFocus: () -> Unit = {},
) {
    val fragLifecycle = FeedLocals.fragmentLifeCycleEventFlow.current
    val widgetLifecycle = FeedLocals.widgetViewLifecycleFlow.current

    // Set by the widget flow so that repeated events fire only once per change; for example,
    // Resume, Resume, Pause calls onResume once and then onPause once.
    val _isResumed = remember {
        mutableStateOf(false)
    }

    LaunchedEffect(fragLifecycle) {
        // A null flow means nothing is collected, and only FocusChanged maps to a callback, chosen
        // by hasFocus.
        fragLifecycle?.collect {
            when (it) {
                AdState.Idle -> {}
                is AdState.FocusChanged -> {
                    if (it.hasFocus) onFocus() else onOutFocus()

                }

                else -> {}
            }
        }
    }


    LaunchedEffect(widgetLifecycle) {
        widgetLifecycle?.collect {
            when (it) {
                is WidgetViewLifecycleEvent.ResumeEvent -> {
                    if (!_isResumed.value) {
                        onResume()
                        _isResumed.value = true
                    }
                }

                is WidgetViewLifecycleEvent.PauseEvent -> {
                    if (_isResumed.value) {
                        onPause()
                        _isResumed.value = false
                    }
                }

                else -> {}
            }
        }
    }

    // Passes onPause and onResume straight through, without reading or updating _isResumed.
    SwipeToRefreshTracker(
        onHidden = { onPause() }, { onResume() }
    )

    val currentLifecycle = LocalLifecycleOwner.current
    DisposableEffect(currentLifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE && _isResumed.value) {
                onOutFocus()
            }
        }
        currentLifecycle.lifecycle.addObserver(observer)
        // Removing the observer stops a replaced or disposed owner from invoking these callbacks.
        onDispose {
            currentLifecycle.lifecycle.removeObserver(observer)
        }
    }

}

@Composable
fun ComingUpNudgeTracker(widgetData: FeedWidget) {
    val viewModel = koinViewModel<FeedViewModel>()

    // This scope is cancelled when the tracker leaves composition, and that cancellation also
    // stops any sends still in flight.
    val coroutineScope = rememberCoroutineScope()
    val analytics = LocalPlayerAnalytics.current
    ComingUpNudgeLifecycle(

        onResume = {
            coroutineScope.launch {
                viewModel.sendAutoNextEvent(
                    AutoNextConstants.Resume
                )
            }
        }, onPause = {
            coroutineScope.launch {
                viewModel.sendAutoNextEvent(
                    AutoNextConstants.Pause
                )
            }
        }, onFocus = {
            coroutineScope.launch {
                // Focus and Resume are sent in that order from a single coroutine.
                viewModel.sendAutoNextEvent(
                    AutoNextConstants.Focus
                )
                viewModel.sendAutoNextEvent(
                    AutoNextConstants.Resume
                )
            }
        }, onOutFocus = {
            coroutineScope.launch {
                // OutFocus is always sent before OutFocusDone.
                viewModel.sendAutoNextEvent(
                    AutoNextConstants.OutFocus
                )
                viewModel.sendAutoNextEvent(
                    AutoNextConstants.OutFocusDone
                )
            }
        }
    )
    // A null analytics skips collection, and a new analytics instance restarts it.
    if (widgetData is FullscreenCarouselWidget) {
        LaunchedEffect(analytics) {
            analytics?.logEntries()?.collect {
                // Entries of other types are ignored, and each PlayerEventLog launches its own
                // send.
                if (it is PlayerEventLog) {
                    coroutineScope.launch {
                        viewModel.sendAutoNextEvent(
                            AutoNextConstants.PlayerLogged
                        )
                    }
                }
            }
        }
    }
}
