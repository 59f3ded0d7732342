/*
 * When loading a Lottie animation fails, the dialog's loading view falls back to the
 * read_more_loader raw resource.
 */
package glance.ui.sdk.bubbles.views

import com.airbnb.lottie.LottieListener
import glance.ui.sdk.RawResources

class LottieErrorListener2(private val fragment: ActionDialogFragment) : LottieListener<Throwable?> {
    override fun onResult(error: Throwable?) {
        fragment.binding.loadingAnimation?.setAnimation(RawResources.read_more_loader)
    }
}
