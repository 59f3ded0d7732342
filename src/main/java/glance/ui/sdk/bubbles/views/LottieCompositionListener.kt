/*
 * Once a Lottie composition finishes loading, sets it on the dialog's loading animation view, if
 * that view exists.
 */
package glance.ui.sdk.bubbles.views

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class LottieCompositionListener(private val fragment: ActionDialogFragment) :
    LottieListener<LottieComposition> {
    override fun onResult(compositions: LottieComposition) {
        fragment.binding.loadingAnimation?.setComposition(compositions)
    }
}
