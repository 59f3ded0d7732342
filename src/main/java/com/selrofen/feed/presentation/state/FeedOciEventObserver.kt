/*
 * Composable that, while on screen, sends the feed view model's install events to the injected
 * listener and loops each view state back into the view model as an update event, then releases
 * the listener when it leaves composition.
 */
package com.selrofen.feed.presentation.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.selrofen.feed.presentation.events.OciEventListener
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun FeedOciEventObserver() {
    val feedViewModel: FeedViewModel = koinViewModel()
    val ociEventListener: OciEventListener =
        koinInject<OciEventListener>()

    val context = LocalContext.current

    // Keyed on Unit, so both collections start once on entry and are cancelled on exit; each gets
    // its own child coroutine because collect suspends until its flow ends.
    LaunchedEffect(Unit) {
        launch {
            feedViewModel.ociEvents().collect(
                OciEventCollector(
                    scope = this,
                    ociEventListener = ociEventListener,
                    context = context,
                )
            )
        }

        launch {
            feedViewModel.feedViewStateFlow().collect(
                UpdateViewCollector(
                    feedViewModel = feedViewModel
                )
            )
        }
    }

    DisposableEffect(Unit) {
        OciEventDisposableEffect(
            ociEventListener = ociEventListener,
            context = context
        )
    }
}
