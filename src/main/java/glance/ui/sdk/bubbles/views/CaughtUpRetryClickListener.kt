/*
 * Handles a tap on the retry control of the caught-up screen. When the fragment has a context,
 * retry is allowed, the device is connected and no data is pending, it switches the feed to online
 * mode and logs SEE_ONLINE_FEED. In every other case it logs REFRESH_UNSUCCESSFUL instead. Both
 * events carry a fresh random session id and the current feed source.
 */
package glance.ui.sdk.bubbles.views

import android.view.View
import glance.ui.sdk.StringResources
import glance.ui.sdk.bubbles.models.FeedUiMode
import glance.ui.sdk.extensions.showMessage

class CaughtUpRetryClickListener(private val fragment: BubbleCaughtUpFragment, val view: View) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.context != null && fragment.viewModel.canRetry && (fragment.viewModel.isConnected() && !fragment.viewModel.hasPendingData())) {
            fragment.viewModel.setUiMode(FeedUiMode.ONLINE)
            fragment.viewModel.logFeedEvent(
                fragment.context,
                fragment.sessionIdGenerator.generateRandomId(),
                fragment.bubbleViewModel.currentFeedSource.value, "SEE_ONLINE_FEED"
            )
        } else {
            // The no-internet message appears only while the offline nudge feature is off, but the
            // failure event below is logged either way.
            if (!fragment.bubbleViewModel.featureRegistry
                    .offlineNudgeEnabled
                    .isEnabled()
            ) {
                val message = fragment.getString(StringResources.glance_no_internet_connection)
                fragment.context?.let {
                    showMessage(it, view, message)
                }
            }
            fragment.viewModel.logFeedEvent(
                fragment.context,
                fragment.sessionIdGenerator.generateRandomId(),
                fragment.bubbleViewModel.currentFeedSource.value,
                "REFRESH_UNSUCCESSFUL"
            )
        }
    }
}
