/*
 * Plays one of a fixed set of raw Lottie animations, chosen by name in Compose, and reports its
 * end.
 */
package com.dorririx.platform.presentation.compose.atoms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorririx.platform.R

/** The request board's animations by name. */
private val lottieRaws = mapOf(
    "rb_intro" to R.raw.rb_intro,
    "rb_winner" to R.raw.rb_winner,
    "rb_winner_cell_glitter" to R.raw.rb_winner_cell_glitter
)

/** Plays the animation named [key] once, then calls [onLottieEnd]. */
@Composable
fun LottiePlayerAtom(modifier: Modifier, key: String, onLottieEnd: () -> Unit) {
    // getValue throws for a key that is not in the map.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(lottieRaws.getValue(key)))
    val progress by animateLottieCompositionAsState(composition)
    LottieAnimation(composition, { progress }, modifier)
    // Progress reaches 1f after the single run. LaunchedEffect keyed on key calls onLottieEnd once
    // while this branch stays composed, not on each recomposition.
    if (composition != null && progress == 1f) {
        LaunchedEffect(key) { onLottieEnd() }
    }
}
