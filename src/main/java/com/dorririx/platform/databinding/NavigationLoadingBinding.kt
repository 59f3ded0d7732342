/*
 * Binds the feed loading widget by looking each id up under the given root when the binding is
 * built. The three notice groups are each wrapped in a small nested holder built from that same
 * root.
 */
package com.dorririx.platform.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dorririx.platform.R

/** The feed's loading widget's view binding (layout navigation_loading_view) with its three notices. */
class NavigationLoadingBinding(private val rootView: View) : ViewBinding {
    val lottieAnimView: View = rootView.findViewById(R.id.lottie_anim_view)
    val loadingText: TextView = rootView.findViewById(R.id.loading_text)
    val retyViewGroup: LinearLayout = rootView.findViewById(R.id.rety_view_group)
    val errorMessage: TextView = rootView.findViewById(R.id.error_message)
    val retryCta: Button = rootView.findViewById(R.id.retry_cta)
    /**
     * The three holders search the whole root rather than a sub-view, so their ids must stay
     * unique across the entire layout.
     */
    val viewFeedNotAvailable = FeedNotAvailable(rootView)
    val viewLiveGscError = LiveGscError(rootView)
    val viewLiveNotAvailable = LiveNotAvailable(rootView)
    override fun getRoot(): View = rootView

    class FeedNotAvailable(root: View) {
        val layoutFeedNotAvailable: LinearLayout = root.findViewById(R.id.layout_feed_not_available)
        val tvGoToLive: Button = root.findViewById(R.id.tv_go_to_live)
    }

    class LiveGscError(root: View) {
        val layoutLiveGscError: LinearLayout = root.findViewById(R.id.layout_live_gsc_error)
        val tvRefreshLive: Button = root.findViewById(R.id.tv_refresh_live)
    }

    class LiveNotAvailable(root: View) {
        val layoutLiveNotAvailable: LinearLayout = root.findViewById(R.id.layout_live_not_available)
        val tvClose: Button = root.findViewById(R.id.tv_close)
    }

    companion object {
        /**
         * Neither inflates nor casts, so any view is accepted; a missing id fails during
         * construction, at the non-null field it was meant to fill.
         */
        fun bind(view: View) = NavigationLoadingBinding(view)
    }
}
