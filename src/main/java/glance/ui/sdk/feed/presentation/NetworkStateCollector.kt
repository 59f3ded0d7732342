/*
 * Restyles the feed header for each connectivity value and switches the feed to a loading page
 * when the connection drops. When the offline-nudge feature is on and the fragment has a context,
 * it tints the primary logo. If the offline live-count feature is also on and live-count text is
 * set, it restyles the live header and rebinds the live button. After that, and regardless of
 * flags or context, it passes the offline flag to the feed view model and may swap in the loading
 * fragment. All state lives in the fragment's binding and view model, and this collector keeps
 * none between emissions.
 */
package glance.ui.sdk.feed.presentation

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.commit
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.ColorIds
import glance.ui.sdk.DrawableRes
import glance.ui.sdk.ViewIds
import glance.ui.sdk.bubbles.views.glance.fragments.FeedLoadingFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for network-state updates flowing from observeNetworkState.
 *
 * Tints the logo and the live header for the current state and shows the loading page
 * when the connection is gone.
 * */
class NetworkStateCollector(
    private val fragment: GlanceContainerFragment,
    private val view: View
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val connected = value
        // With the feature off, no view is restyled; only the view model update and the loading
        // swap further down run.
        if (fragment.featureRegistry.offlineNudge().isEnabled) {
            Logger.i("getNetworkLiveData : offlineNudgeEnabled $connected")
            val context = fragment.context
            // A detached fragment has no context, so all theming is skipped, but the offline flag
            // below is still recorded.
            if (context != null) {
                // Assigned in both branches so the compiler sees it as definitely set; it is read
                // only for the live-count background.
                val liveCountBg: Int
                if (connected) {
                    val color =
                            ContextCompat.getColor(
                                    context,
                                    ColorIds.glance_sample_red
                            )
                    ImageViewCompat.setImageTintList(
                            view.findViewById<ImageView>(ViewIds.primary_logo),
                            ColorStateList.valueOf(color)
                    )
                    // The connected background is the platform constant red, while the offline one
                    // comes from a color resource.
                    liveCountBg = Color.RED
                } else {
                    val color =
                            ContextCompat.getColor(
                                    context,
                                    ColorIds.glance_offline_logo
                            )
                    ImageViewCompat.setImageTintList(
                            view.findViewById<ImageView>(ViewIds.primary_logo),
                            ColorStateList.valueOf(color)
                    )
                    liveCountBg = ContextCompat.getColor(context, ColorIds.offline_live_count_bg)
                }

                // Both conditions must hold: a null or empty text such as "" leaves the live
                // header untouched even when offline live count is enabled.
                if (fragment.featureRegistry.offlineLiveCount().isEnabled && !fragment.featureRegistry.liveCountConfig().text()
                                .isNullOrEmpty()
                ) {
                    val offline = !connected
                    // Only visible views are changed, so a hidden live count keeps whatever
                    // background it had before.
                    if (fragment.binding.liveCount.isVisible)
                        // background drawn in the live-count color
                        fragment.binding.liveCount.background =
                                com.google.android.play.core.appupdate.d.m(liveCountBg, 100, 0, 0)
                    if (fragment.binding.liveButton.isVisible)
                        // A new listener is set on every emission so the button always acts on the
                        // latest offline value rather than one captured earlier.
                        fragment.binding.liveButton.setOnClickListener(
                                LiveButtonClickListener(
                                        offline,
                                        context,
                                        fragment
                                )
                        )
                    // Offline swaps in the offline logo drawable and the offline text color; the
                    // connected branch restores the normal logo and white text.
                    if (offline) {
                        fragment.binding.liveLogo.setImageDrawable(
                                ContextCompat.getDrawable(
                                        context,
                                        DrawableRes.glance_live_logo_offline
                                )
                        )
                        fragment.binding.liveLabel.setTextColor(
                                ContextCompat.getColor(
                                        context,
                                        ColorIds.offline_live_count_txt
                                )
                        )
                        fragment.binding.liveCount.setTextColor(
                                ContextCompat.getColor(
                                        context,
                                        ColorIds.offline_live_count_txt
                                )
                        )
                    } else {
                        fragment.binding.liveLogo.setImageDrawable(
                                ContextCompat.getDrawable(
                                        context,
                                        DrawableRes.glance_live_logo
                                )
                        )
                        fragment.binding.liveLabel.setTextColor(
                                ContextCompat.getColor(
                                        context,
                                        ColorIds.white
                                )
                        )
                        fragment.binding.liveCount.setTextColor(
                                ContextCompat.getColor(
                                        context,
                                        ColorIds.white
                                )
                        )
                        fragment.binding.liveLabel.setTextColor(
                                ContextCompat.getColor(
                                        context,
                                        ColorIds.white
                                )
                        )
                        fragment.binding.liveCount.setTextColor(
                                ContextCompat.getColor(
                                        context,
                                        ColorIds.white
                                )
                        )
                    }
                }
            }
        }

        // Receives the negation, so it is true when disconnected; this runs on every emission,
        // even when theming was skipped.
        fragment.feedViewModel.setOffline(!connected)
        if (!connected) {
            // Only a disconnect can trigger the swap, and only when the view model asks for it; a
            // reconnect changes nothing here.
            if (fragment.feedViewModel.shouldShowLoading()) {
                fragment.setFeedActive(false)
                val feedLoadingFragment = FeedLoadingFragment()
                feedLoadingFragment.arguments = Bundle().apply {
                    // The argument key is the same string used below as the transaction tag.
                    putBoolean("FeedLoadingFragment", true)
                }
                // With state loss allowed, the commit can run after the fragment's state is saved,
                // where a plain commit would throw, but the replacement may be lost if that state
                // is later restored.
                fragment.childFragmentManager.commit(allowStateLoss = true) {
                    replace(
                            ViewIds.web_ui_container,
                            feedLoadingFragment,
                            "FeedLoadingFragment"
                    )
                }
            }
        }
    }
}
