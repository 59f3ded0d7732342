/*
 * Composables that turn feed, ad, widget and player signals into NudgeAction submissions on a
 * HomeViewModel scoped to the hosting activity. The lifecycle handler re-evaluates whenever ad
 * state, widget lifecycle or ad event changes. It sends its start action only when focus is held
 * on the home tab outside NAMASTE, and Stop otherwise. Both public entry points install that
 * handler, differing only in the start action, and the video tracker also forwards player error
 * logs and sampled playback progress.
 */
package com.selrofen.feed.presentation.widgets

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.selrofen.feed.domain.models.widgets.WidgetLifecycle
import com.selrofen.feed.presentation.commons.FeedLocals
import com.selrofen.feed.presentation.state.AdState
import com.selrofen.feed.presentation.view.progressPercent
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.presentation.pager.HomePagerState
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.melravo.playercore.logging.PlayerEventLog
import com.melravo.playercore.ui.LocalPlayerAnalytics
import com.melravo.playercore.ui.LocalUiProgressFlow
import kotlinx.coroutines.flow.sample
import org.koin.androidx.compose.koinViewModel

/**
 * Installs [SwipeEducationNudgeLifecycleHandler] with [NudgeAction.Start]
 * for full lifecycle tracking.
 */
@Composable
fun SwipeEducationNudge() {
    SwipeEducationNudgeLifecycleHandler(startAction = NudgeAction.Start)
}
// ---------------------------------------------------------
// 2. Lifecycle Observer
// ---------------------------------------------------------
/**
 * Reactively tracks feed-level lifecycle signals and drives
 * the nudge state machine.
 *
 * Signal Sources:
 *   [AdState.FocusChanged]        → starts the nudge when focused on the home tab
 *                                   outside the NAMASTE page, stops it otherwise
 *   [AdState.Idle]                → stops the nudge
 *   [WidgetLifecycle.NotVisible]  → stops the nudge
 *   ad lifecycle events           → only restart the effect
 *
 * @param startAction Action to fire when conditions are met.
 */
@Composable
fun SwipeEducationNudgeLifecycleHandler(startAction: NudgeAction) {
    // The cast throws if the composition's context is not an AppCompatActivity itself, for example
    // when it is a wrapping context.
    val context = LocalContext.current as AppCompatActivity
    // Using the activity as store owner means every composable here in the same activity shares
    // one HomeViewModel instance.
    val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = context)

    // ── Signal Sources ──────────────────────────────────────────────
    // Ad lifecycle (may be null)
    val adEvent: AdEvent? = FeedLocals.lifecycleEvents.current?.collectAsState(null)?.value
    val adState: AdState? = FeedLocals.adStates.current?.collectAsState()?.value

    // Widget/Tab lifecycle
    val widgetLifecycle = FeedLocals.widgetLifecycle.current


    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // Unlike HomeViewModel, this resolves against the nearest provided owner, so it may be scoped
    // more narrowly than the activity.
    val feedViewModel: FeedViewModel = koinViewModel(viewModelStoreOwner = owner)
    // Any key change cancels and relaunches the block; adEvent is a key only so that ad lifecycle
    // events force a fresh evaluation.
    LaunchedEffect(adState, widgetLifecycle, adEvent) {
        // Branches are tried in order, so a FocusChanged state wins even while the widget is
        // NotVisible; a null adState with a visible widget submits nothing.
        when {
            adState is AdState.FocusChanged -> {
                // All three conditions must hold; the tab is matched against the literal "home".
                if (adState.hasFocus
                    && feedViewModel.currentTab()=="home"
                    && homeViewModel.currentPagerState()!=HomePagerState.NAMASTE
                ) {
                    homeViewModel.submitAction(startAction)
                } else {
                    homeViewModel.submitAction(NudgeAction.Stop)
                }
            }

            adState is AdState.Idle -> {
                homeViewModel.submitAction(NudgeAction.Stop)
            }

            widgetLifecycle == WidgetLifecycle.NotVisible -> {
               homeViewModel.submitAction(NudgeAction.Stop)
            }
        }
    }

    // The Unit key runs this once per entry into composition, so Dispose is sent exactly when the
    // handler leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            homeViewModel.submitAction(NudgeAction.Dispose)
        }
    }
}
@Composable
fun SwipeEducationNudgeVideoTracker() {
    val context = LocalContext.current as AppCompatActivity
    val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = context)

    val uiProgressFlow = LocalUiProgressFlow.current
    val playerAnalytics = LocalPlayerAnalytics.current

    SwipeEducationNudgeLifecycleHandler(startAction = NudgeAction.Resume)

    // Player error events
    LaunchedEffect(playerAnalytics) {
        // With no analytics provided, nothing is collected; collection is cancelled when the key
        // changes or the composable leaves.
        playerAnalytics?.logEvents()?.collect { log ->
            if (log is PlayerEventLog) {
                // Logs of any other type are ignored.
                homeViewModel.submitAction(NudgeAction.PlayerError)
            }
        }
    }

    // Playback progress, sampled once per second
    LaunchedEffect(uiProgressFlow) {
        // The sample call emits at most the latest progress value per 1000 ms window, drops the
        // others, and emits nothing in a window with no new value.
        uiProgressFlow
            ?.sample(1000L)
            ?.collect { progress ->
                homeViewModel.submitAction(NudgeAction.Progress(progressPercent(progress)))
            }
    }

}
