package glance.ui.sdk.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import glance.render.sdk.GlanceWebView
import glance.ui.sdk.R

/** View binding of `fragment_live_pwa` (the live tab's page, LiveFragment): its web view. */
class LiveBinding private constructor(
    private val rootView: View,
    val liveView: GlanceWebView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LiveBinding = LiveBinding(view, view.findViewById(R.id.live_view))
    }
}
