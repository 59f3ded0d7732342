package com.selrofen.feed.presentation.commons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.selrofen.home.data.models.nudge.NudgeResult
import com.selrofen.home.domain.models.NudgeState
import com.selrofen.home.presentation.viewmodel.HomeViewModel

/** The home nudge engine's result on screen, as the feed's nudge views read it (null while none shows). */
object FeedNudgeResolver {
    @Composable
    fun resolve(homeViewModel: HomeViewModel): NudgeResult? =
        (homeViewModel.nudgeStates().collectAsState().value as? NudgeState.Showing)?.result
}
