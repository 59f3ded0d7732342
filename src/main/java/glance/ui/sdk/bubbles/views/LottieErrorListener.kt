/*
 * When a Lottie load fails, shows the bundled read_more_loader animation instead; the error itself
 * is ignored.
 */
package glance.ui.sdk.bubbles.views

import com.airbnb.lottie.LottieListener
import glance.ui.sdk.RawIds

class LottieErrorListener(private val fragment: ActionBottomFragment) : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        fragment.binding?.animationView?.setAnimation(RawIds.read_more_loader)
    }
}
