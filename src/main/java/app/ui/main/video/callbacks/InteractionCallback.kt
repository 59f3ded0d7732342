package app.ui.main.video.callbacks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.dorririx.behold.sdk.features.channel.HostInteractionListener
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.activity.home.VideoFeedFragment

/**
 * The video tab's side of the stories SDK: an intent it asks for is started, a url is opened with its macros
 * filled in ([VideoFeedFragment.replaceMacros]), closing the stories goes back.
 */
class InteractionCallback(private val fragment: VideoFeedFragment) : HostInteractionListener {

    override fun onIntent(intent: Intent) {
        start(intent)
    }

    override fun onUrl(url: String) {
        start(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.replaceMacros(url))))
    }

    override fun onClose() {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun start(intent: Intent) {
        val context = fragment.context ?: return
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Logger.w("No activity for %s", intent)
        }
    }
}
