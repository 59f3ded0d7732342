/*
 * Shows a full-screen swipe-up nudge animation while the nudge resolved from the activity-scoped
 * HomeViewModel is NudgeBanner.Shown. The same Shown result also starts an effect that sends
 * SwipeUp.Dismiss as soon as the nudge appears. Tapping the animation sends that same action.
 */
package com.selrofen.feed.presentation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import com.selrofen.composable.repository.compose.ColorTokens
import com.selrofen.feed.presentation.commons.FeedNudgeResolver
import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.data.models.nudge.NudgeResult
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.ui.sdk.R
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.currentKoinScope

/**
 * Full-screen swipe-up nudge animation, shown while the resolved nudge is in the shown state.
 */
@Composable
fun SwipeUpNudgeAnimView() {
    // Casting to AppCompatActivity throws if this is hosted in any other context. Using the
    // activity as ViewModelStoreOwner shares one HomeViewModel with other activity-scoped callers.
    val activity = LocalContext.current as AppCompatActivity
    val homeViewModel: HomeViewModel = koinViewModel(
        viewModelStoreOwner = activity,
        scope = currentKoinScope(),
    )
    val nudgeResult = FeedNudgeResolver.resolve(homeViewModel = homeViewModel)
    // Keyed on nudgeResult, so Dismiss is sent once each time the result changes to Shown, not on
    // every recomposition.
    LaunchedEffect(nudgeResult) {
        if (nudgeResult is NudgeResult.NudgeBanner.Shown) {
            homeViewModel.onNudgeAction(NudgeAction.SwipeUp.Dismiss)
        }
    }
    if (nudgeResult is NudgeResult.NudgeBanner.Shown) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ColorTokens.background, shape = RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Plays twice, then stops on its last frame while the box stays visible until the
            // resolved result leaves Shown.
            LottieAnimView(
                modifier = Modifier.fillMaxSize(),
                rawRes = R.raw.swipe_up_anim,
                iterations = 2,
                onClick = { homeViewModel.onNudgeAction(NudgeAction.SwipeUp.Dismiss) },
            )
        }
    }
}
