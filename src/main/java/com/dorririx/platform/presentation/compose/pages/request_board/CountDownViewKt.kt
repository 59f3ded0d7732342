/*
 * Draws a circular countdown. CountDownView starts the view model's timer once with the given
 * current and total durations, and passes each state it reads to CountDownIndicator.
 * CountDownIndicator animates an arc toward the state's progress over a full track, with the timer
 * text in the centre. When the state reports finished, a one-time effect calls onTimerCompleted.
 */
package com.dorririx.platform.presentation.compose.pages.request_board

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.dorririx.platform.R
import com.dorririx.platform.presentation.compose.atoms.CircularProgressIndicatorBackGround
import com.dorririx.platform.presentation.compose.theme.AppTheme
import com.dorririx.platform.presentation.viewmodel.CountDownUiState
import com.dorririx.platform.presentation.viewmodel.CountDownViewModel

@Composable
fun CountDownIndicator(uiState: CountDownUiState, size: Int, stroke: Int) {
    // Smooths each jump in uiState.progress instead of snapping to it; the animation settles once
    // it is within 0.01 of the target.
    val animatedProgress by animateFloatAsState(
        targetValue = uiState.progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
        visibilityThreshold = 0.01f
    )
    Box {
        // Full circle track drawn behind the animated progress arc
        CircularProgressIndicatorBackGround(
            Modifier.height(size.dp).width(size.dp),
            AppTheme.progressTrackColor,
            stroke
        )
        // Box stacks its children in call order, so this arc paints over the background track, and
        // both use the same size so they line up.
        CircularProgressIndicator(
            progress = animatedProgress,
            modifier = Modifier.height(size.dp).width(size.dp),
            color = AppTheme.progressColor,
            strokeWidth = stroke.dp
        )
        Column(modifier = Modifier.align(Alignment.Center)) {
            Text(
                text = uiState.timerText,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = Color.DarkGray,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.urbanist)),
                style = MaterialTheme.typography.caption
            )
        }
    }
}

@Composable
fun CountDownView(
    viewModel: CountDownViewModel = viewModel(),
    currentDuration: Long,
    totalDuration: Long,
    onTimerCompleted: () -> Unit
) {
    // remember keeps the same holder across recompositions, and .value is read fresh below on
    // every pass.
    val uiState = remember { viewModel.uiState }
    // Starts the timer once, when first composed
    LaunchedEffect(true) {
        viewModel.startTimer(currentDuration, totalDuration)
    }
    if (uiState.value.isFinished) {
        // The constant key runs this once each time the finished branch enters composition, not on
        // every recomposition while it stays finished.
        LaunchedEffect(true) {
            onTimerCompleted()
        }
    }
    // Fixed at 40 dp across with a 4 dp stroke.
    CountDownIndicator(uiState = uiState.value, size = 40, stroke = 4)
}
