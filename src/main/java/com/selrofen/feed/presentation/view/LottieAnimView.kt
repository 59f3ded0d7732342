package com.selrofen.feed.presentation.view

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieAnimView(
    modifier: Modifier,
    @RawRes rawRes: Int,
    iterations: Int = 1,
    onClick: (() -> Unit)? = null

) {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    val anim = animateLottieCompositionAsState(
        composition.value,
        isPlaying = true,
        restartOnPlay = true,
        iterations = iterations
    )
    LottieAnimation(
        composition = composition.value,
        progress = { anim.progress },
        modifier = modifier
    )
    if (onClick != null) {
        // The key flips when playback finishes, restarting the effect; the inner check skips the
        // run where the key is false, so onClick fires once per finished playback.
        // Not before the composition loads: until then the animation stands "at its end" (progress 0 of 0).
        LaunchedEffect(key1 = composition.value != null && anim.isAtEnd && !anim.isPlaying) {
            if (composition.value != null && anim.isAtEnd && !anim.isPlaying) {
                onClick()
            }
        }
    }
}
