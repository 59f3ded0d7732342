/*
 * Feeds player progress and event logs from composition locals into FeedViewModel for the given
 * use case. One collector turns each progress sample into a whole percent via progressPercent and
 * passes it to updateDurationPercent. The other calls onPlaybackEventLogged for each
 * PlayerEventLog entry. A null local skips its collector.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.selrofen.feed.domain.usecases.ActionBarUseCase
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.melravo.playercore.logging.PlayerEventLog
import com.melravo.playercore.ui.LocalPlaybackProgress
import com.melravo.playercore.ui.LocalPlayerAnalytics
import org.koin.androidx.compose.koinViewModel

@Composable
fun TrackVideoDurationForActionBar(actionBarUseCase: ActionBarUseCase) {
    val uiProgressFlow = LocalPlaybackProgress.current
    val playerAnalytics = LocalPlayerAnalytics.current
    val feedViewModel = koinViewModel<FeedViewModel>()
    // Keyed on Unit, so this collector keeps the first progress flow it saw, while the analytics
    // collector below restarts when playerAnalytics changes.
    LaunchedEffect(Unit) {
        uiProgressFlow?.collect { progress ->
            feedViewModel.updateDurationPercent(actionBarUseCase, progress.progressPercent())
        }
    }
    LaunchedEffect(playerAnalytics) {
        playerAnalytics?.eventLogs()?.collect { entry ->
            if (entry is PlayerEventLog) {
                feedViewModel.onPlaybackEventLogged(actionBarUseCase)
            }
        }
    }
}
