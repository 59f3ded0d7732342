/*
 * Casts a view already built from the web tab layout to FrameLayout and stores it with three
 * children found by id in bind. The read-only properties never change afterwards, and the private
 * constructor leaves bind as the only way to build one.
 */
package glance.ui.sdk.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import glance.render.sdk.GlanceWebView
import glance.ui.sdk.R

/** View binding of `fragment_web_tab` (the dynamic web tab): its container, web view and loader. */
class FragmentBinding private constructor(
    val rootView: FrameLayout,
    val webTabContainer: FrameLayout,
    val webTabView: GlanceWebView,
    val linearprogressbar: LinearProgressIndicator,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentBinding = FragmentBinding(
            view as FrameLayout,
            view.findViewById(R.id.web_tab_container),
            view.findViewById(R.id.web_tab_view),
            view.findViewById(R.id.linearprogressbar),
        )
    }
}
