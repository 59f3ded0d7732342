/*
 * Click handler that moves the feed from its loading screen into offline mode, reading all the
 * state it needs from the given fragment.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import android.view.View
import glance.ui.sdk.bubbles.models.FeedUiMode

class FeedLoadingClickListener(private val feedLoadingFragment: FeedLoadingFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    // Logs the switch before making it, using a freshly generated id together with the fragment's
    // no-internet session id.
    feedLoadingFragment.onlineViewModel.sendFeedEvent(
      feedLoadingFragment.sessionIdGenerator.generateRandomId(),
      feedLoadingFragment.bubbleViewModel.currentFeedSource.value,
      "SEE_OFFLINE_FEED",
      feedLoadingFragment.noInternetSessionId,
      null,
    )
    feedLoadingFragment.onlineViewModel.setFeedUiMode(FeedUiMode.OFFLINE)
  }
}
