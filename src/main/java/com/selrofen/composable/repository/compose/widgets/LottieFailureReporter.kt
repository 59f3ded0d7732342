package com.selrofen.composable.repository.compose.widgets

import com.airbnb.lottie.compose.e

/**
 * Checks the composition state.
 * If a loading failure has occurred, it invokes the provided [onLottieFailure] callback.
 */
internal class LottieFailureReporter(
    private val composition: e,
    private val onLottieFailure: ((Throwable) -> Unit)?,
    private val url: String
) {
    suspend fun invoke() {
        if (composition.e()) {
            // If b() yields null, a fallback Throwable naming the url is passed; a null callback
            // skips reporting.
            onLottieFailure?.invoke(composition.b() ?: Throwable("Unknown error loading Lottie animation from URL: $url"))
        }
    }
}
