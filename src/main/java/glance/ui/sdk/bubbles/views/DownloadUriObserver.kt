/*
 * On each change, reports a bubble retrieval failure with a bundle holding uri "bubbles" and the
 * new value as downloadUri.
 */
package glance.ui.sdk.bubbles.views

import android.os.Bundle
import androidx.lifecycle.Observer

internal class DownloadUriObserver(private val activity: BubblesActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val bundle = Bundle()
        bundle.putString("uri", "bubbles")
        bundle.putString("downloadUri", t as String?)
        activity.viewModel.sendBubbleRetrievalFailureEvent(
            activity.applicationContext,
            bundle
        )
    }
}
