/*
 * Forwards top and bottom gestures, taken from the activity-scoped HomeViewModel's gestureEvents
 * flow, to the event tracker supplied by LocalEventTracker. When no tracker is provided, no
 * collection runs.
 */
package com.selrofen.feed.presentation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.selrofen.analytics.AnalyticsEvents
import com.selrofen.feed.presentation.commons.LocalEventTracker
import com.selrofen.home.data.models.GestureEvent
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

@Composable
fun GestureEventTracker() {
    val localEventTracker = LocalEventTracker.current
    val activity = (LocalContext.current as AppCompatActivity)
    val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = activity)

    // The effect is keyed on the tracker, so a new tracker cancels the old collection and starts
    // another.
    localEventTracker?.let { widgetEventTracker ->
        LaunchedEffect(widgetEventTracker) {
            // With collectLatest, a newer event cancels handling of an older one; gesture events
            // other than these two are ignored.
            homeViewModel.gestureEvents.collectLatest { gestureType ->
                when(gestureType) {
                    GestureEvent.TopGesturePerformed -> widgetEventTracker.trackEvent(AnalyticsEvents.Gestures.TopGesture(0))
                    GestureEvent.BottomGesturePerformed -> widgetEventTracker.trackEvent(AnalyticsEvents.Gestures.BottomGesture(0))
                    else -> {}
                }

            }
        }
    }

}
