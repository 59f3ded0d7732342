package com.selrofen.composable.repository.compose.widgets

import com.airbnb.lottie.compose.LottieCompositionResult

/**
 * Checks the composition state.
 * If a loading failure has occurred, it invokes the provided [onLottieFailure] callback.
 */
internal class LottieFailureReporter(
    private val composition: LottieCompositionResult,
    private val onLottieFailure: ((Throwable) -> Unit)?,
    private val url: String
) {
    suspend fun invoke() {
        if (composition.isFailure) {
            // If error is null, a fallback Throwable naming the url is passed; a null callback
            // skips reporting.
            onLottieFailure?.invoke(composition.error ?: Throwable("Unknown error loading Lottie animation from URL: $url"))
        }
    }
}
