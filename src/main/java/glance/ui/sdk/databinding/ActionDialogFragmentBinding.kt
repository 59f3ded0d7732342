/*
 * Gives the CTA sheet's code typed access to nine views of its layout. inflate builds the view
 * tree from the layout resource and hands the result to bind, which casts it and looks up the
 * eight children by id once. The private constructor keeps every reference in a read-only
 * property, so the binding never changes after bind returns.
 */
package glance.ui.sdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.views.NestedWebView

/** View binding of `action_dialog_fragment` (the CTA sheet). */
class ActionDialogFragmentBinding private constructor(
    val rootView: RelativeLayout,
    val headerRoot: RelativeLayout,
    val closeBtn: ImageButton,
    val webviewHeader: LinearLayout,
    val metaHeader: TextView,
    val header: TextView,
    val webView: NestedWebView,
    val progressbar: LinearProgressIndicator,
    val animationView: LottieAnimationView,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActionDialogFragmentBinding =
            bind(inflater.inflate(R.layout.action_dialog_fragment, parent, attachToParent))

        /**
         * The view passed in must itself be a RelativeLayout, since it becomes rootView; any other
         * class throws ClassCastException before a child is looked up.
         */
        @JvmStatic
        fun bind(view: View): ActionDialogFragmentBinding = ActionDialogFragmentBinding(
            view as RelativeLayout,
            view.findViewById(R.id.header_root),
            view.findViewById(R.id.closeBtn),
            view.findViewById(R.id.webview_header),
            view.findViewById(R.id.meta_header),
            view.findViewById(R.id.header),
            view.findViewById(R.id.web_view),
            view.findViewById(R.id.progressbar),
            view.findViewById(R.id.animation_view),
        )
    }
}
