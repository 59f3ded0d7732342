/*
 * Applies a loaded Lottie composition to the fragment's animation view; nothing happens if the
 * binding is gone.
 */
package glance.ui.sdk.bubbles.views

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class CompositionResultListener(private val fragment: ActionBottomFragment) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition) {
        fragment.binding?.animationView?.setComposition(composition)
    }
}
