/*
 * Binds a freshly inflated video bubble layout once its view stub inflates. Four child views are
 * checked in order. Only when all four are present does it fill the fragment's container and
 * controls bindings, call onStubInflated with the saved state and mark the view attached. Any
 * absent view stops the chain and raises an error naming that view's resource.
 */
package glance.ui.sdk.fragment

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import glance.ui.sdk.ViewIds
import glance.ui.sdk.bubbles.gestures.BubbleGestureView
import glance.ui.sdk.databinding.BubbleLayoutBinding2
import glance.ui.sdk.databinding.ControlsBinding
import glance.ui.sdk.onboarding.IdRes
import glance.ui.sdk.view.StatelessConstraintLayout

class BaseViewStubInflateListener(
    val fragment: BaseViewStubFragment,
    root: BubbleGestureView,
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        // missingId always holds the last ID tried, so the error at the end names the first view
        // that was absent. For example, a present loader with an absent error view reports
        // native_video_error_view.
        var missingId = IdRes.loader
        val loader = androidx.viewbinding.b.a(missingId, inflated) as ProgressBar?
        if (loader != null) {
            missingId = ViewIds.native_video_error_view
            val errorView = androidx.viewbinding.b.a(missingId, inflated) as LinearLayout?
            if (errorView != null) {
                val rootLayout = inflated as StatelessConstraintLayout
                missingId = ViewIds.video_error_view_img
                // The image view must exist, but it is not kept in the binding.
                if (androidx.viewbinding.b.a(missingId, inflated) as ImageView? != null) {
                    missingId = ViewIds.video_error_view_txt
                    val errorText = androidx.viewbinding.b.a(missingId, inflated) as AppCompatTextView?
                    if (errorText != null) {
                        fragment.containerBinding =
                            BubbleLayoutBinding2(rootLayout, loader, errorView, rootLayout, errorText)
                        fragment.controlsBinding = ControlsBinding.bind(rootLayout)
                        fragment.onStubInflated(rootLayout, fragment.savedState)
                        // isViewAttached is set only after onStubInflated returns, so it stays
                        // false if that call throws.
                        fragment.isViewAttached = true
                        return
                    }
                }
            }
        }
        val resourceName = inflated!!.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
