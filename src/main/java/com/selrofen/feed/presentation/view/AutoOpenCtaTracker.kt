package com.selrofen.feed.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.selrofen.composable.repository.compose.Timer
import com.selrofen.feed.presentation.commons.LocalVisibilityFlow
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.takeWhile
import org.koin.androidx.compose.koinViewModel

/**
 * ğŸ“ **AutoOpenCtaTracker.kt**
 *
 * ğŸ”¹ **Purpose**:
 * A lifecycle-aware composable that tracks visibility-based timer execution,
 * and conditionally executes a callback when no navigation has occurred from the background view model.
 *
 * ğŸ”¹ **Design Principles**:
 * - **Separation of Concerns**: Handles only tracking logic, not UI.
 * - **Flow Observation**: Observes [WidgetVisibility] and navigation events to control side effects.
 * - **Memory Safety**: Guards against duplicate effects.
 * - **Compose-native**: Launches [Timer] and executes [LaunchedEffect] blocks safely.
 *
 * ğŸ”¹ **Why?**
 * - Ensures action (e.g., opening a dialog) only happens
 *   when the widget is truly "seen" and user hasnâ€™t already navigated.
 *
 * @param durationMillis The total duration to keep the widget visible for before executing [onFinish].
 * @param onFinish Callback triggered after [durationMillis] if widget is visible and no navigation occurred.
 */
@Composable
internal fun AutoOpenCtaTracker(
    durationMillis: Int,
    onFinish: () -> Unit
) {
    val visibilityFlow = LocalVisibilityFlow.current

    val trackTime = remember { mutableStateOf(false) }
    val navigationHappened = remember { mutableStateOf(false) }

    // Throws when no ViewModelStoreOwner is provided, so this composable needs one in scope.
    val feedViewModel: FeedViewModel = koinViewModel(
        viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    )

    // observe visibility
    if (visibilityFlow != null) {
        // Keyed on the flow instance, so a new flow restarts collection. Without a flow, trackTime
        // stays false and the timer never starts.
        LaunchedEffect(visibilityFlow) {
            visibilityFlow.collect(
                VisibilityCollector(trackTime)
            )
        }
    }

    // observe navigation event, we will consume only until navigation happened
    // to save unnecessary execution
    LaunchedEffect(feedViewModel) {
        // takeWhile checks the flag before each event. The event that sets it true is still
        // collected; the next one ends collection, and the flag stays true for this composition.
        feedViewModel.navigationEvents()
            .takeWhile { !navigationHappened.value } // consume till event occurs
            .collectLatest { navigationHappened.value = it }
    }

    // Start tracking time only when visible and no navigation happened yet
    if (trackTime.value && !navigationHappened.value) {
        Timer(
            timeLimitInMillis = durationMillis,
            onFinish = onFinish
        )
    }
}
