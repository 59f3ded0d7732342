/*
 * Bridges exit-source changes from the feed's view model into the host screen's analytics event
 * stream and attaches a lifecycle observer built around the same home view model. The two view
 * models come from different stores: the home one from the hosting activity, the feed one from the
 * nearest owner in composition. Only Back and Tab exit sources produce an event.
 */
package com.selrofen.feed.presentation.state

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.selrofen.feed.presentation.data.ExitSource
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.sdk.commons.analytics.AnalyticsEvent
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun TabExitSourceUpdater() {
    // The cast throws if the composition is not hosted in an AppCompatActivity, so this composable
    // needs such an activity.
    val context = LocalContext.current as AppCompatActivity
    // Scoping to the activity means every screen in that activity shares this home view model
    // instance.
    val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = context)
    val feedViewModel = koinViewModel<FeedViewModel>(viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"))
    // Keyed on Unit, the collection starts once and runs until this composable leaves composition;
    // it is not restarted on recomposition.
    LaunchedEffect(Unit) {
        feedViewModel.exitSourceFlow().collect {
            when (it) {
                ExitSource.Back -> AnalyticsEvent.Back
                ExitSource.Tab -> AnalyticsEvent.Tab
                else -> null
            }?.let { event ->
                homeViewModel.eventLiveData().value = event
            }
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying on the lifecycle owner removes the observer from the old lifecycle and adds a fresh
    // one whenever the owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = tabExitObserver(homeViewModel)
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
