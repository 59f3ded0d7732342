/*
 * Binds a freshly inflated stub layout to the fragment's view bindings according to the
 * FragmentTAG string in its arguments, then hands the root view to onStubInflated. Each of the
 * three recognised tags checks its required child views and throws, naming the absent view's
 * resource, when one is missing. Webpeek and Article fill their bindings and fall through to the
 * shared onStubInflated call at the end. MobileNative makes that call itself and returns. Any
 * other tag, or no arguments, gets only the shared call.
 */
package glance.ui.sdk.fragment

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import glance.render.sdk.GlanceWebView
import glance.ui.sdk.ViewIds
import glance.ui.sdk.databinding.ArticleBinding
import glance.ui.sdk.databinding.BubbleLayoutBinding2
import glance.ui.sdk.databinding.ControlsBinding
import glance.ui.sdk.databinding.StatelessLayoutBinding
import glance.ui.sdk.databinding.WebpeekBinding
import glance.ui.sdk.view.StatelessConstraintLayout

class FragmentViewStubInflateListener(
    val fragment: BaseViewStubFragment,
    root: StatelessConstraintLayout,
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        // Bind the inflated layout according to the fragment's tag
        if (fragment.arguments?.getString("FragmentTAG").equals("Webpeek", ignoreCase = false)) {
            val rootLayout = inflated as StatelessConstraintLayout
            val webpeekId = ViewIds.webpeek_view
            // The Webpeek layout needs only this web view, and the controls binding is then taken
            // from the same root.
            val webView = androidx.viewbinding.b.a(webpeekId, inflated) as GlanceWebView?
            if (webView == null) {
                val resourceName = inflated.resources.getResourceName(webpeekId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            fragment.webpeekBinding = WebpeekBinding(rootLayout, webView)
            fragment.controlsBinding = ControlsBinding.bind(rootLayout)
        }
        if (fragment.arguments?.getString("FragmentTAG").equals("Article", ignoreCase = false)) {
            if (inflated == null) {
                throw NullPointerException("rootView")
            }
            val rootLayout = inflated as StatelessConstraintLayout
            // The root layout fills both fields of the container binding.
            fragment.articleContainerBinding = StatelessLayoutBinding(rootLayout, rootLayout)
            fragment.controlsBinding = ControlsBinding.bind(rootLayout)
            val container = fragment.articleContainerBinding?.articleContainer
            // The article binding is built from the container's children. If the container is
            // null, articleBinding becomes null rather than raising an error.
            fragment.articleBinding = container?.let { layout ->
                var missingId = ViewIds.articleGradient
                val gradient = androidx.viewbinding.b.a(missingId, layout) as View?
                if (gradient != null) {
                    missingId = ViewIds.glance_summary_details
                    val summaryDetails = androidx.viewbinding.b.a(missingId, layout) as TextView?
                    if (summaryDetails != null) {
                        missingId = ViewIds.glanceSummaryLayout
                        // The summary layout must exist, but it is not stored in the binding.
                        if (androidx.viewbinding.b.a(missingId, layout) as LinearLayout? != null) {
                            missingId = ViewIds.glance_title
                            val title = androidx.viewbinding.b.a(missingId, layout) as TextView?
                            if (title != null) {
                                // return@let leaves only the lambda, so the Article branch then
                                // continues to the shared onStubInflated call.
                                return@let ArticleBinding(layout, gradient, summaryDetails, title)
                            }
                        }
                    }
                }
                val resourceName = layout.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // MobileNative needs five child views, checked in order. The unlock message text must
        // exist but is not stored.
        if (fragment.arguments?.getString("FragmentTAG").equals("MobileNative", ignoreCase = false)) {
            var missingId = ViewIds.ad_container_bottom_space
            val bottomSpace = androidx.viewbinding.b.a(missingId, inflated) as Space?
            if (bottomSpace != null) {
                missingId = ViewIds.native_ad_container
                val adContainer = androidx.viewbinding.b.a(missingId, inflated) as FrameLayout?
                if (adContainer != null) {
                    missingId = ViewIds.unlock_message
                    if (androidx.viewbinding.b.a(missingId, inflated) as TextView? != null) {
                        missingId = ViewIds.unlock_message_animation
                        val messageAnimation = androidx.viewbinding.b.a(missingId, inflated) as LottieAnimationView?
                        if (messageAnimation != null) {
                            missingId = ViewIds.unlock_message_container
                            val messageContainer = androidx.viewbinding.b.a(missingId, inflated) as LinearLayout?
                            if (messageContainer != null) {
                                val rootLayout = inflated as ConstraintLayout
                                fragment.mobileNativeBinding = BubbleLayoutBinding2(
                                    rootLayout,
                                    bottomSpace,
                                    adContainer,
                                    messageAnimation,
                                    messageContainer
                                )
                                fragment.controlsBinding = ControlsBinding.bind(rootLayout)
                                // This branch completes the attach itself and returns, so the
                                // shared call at the end does not also run.
                                fragment.onStubInflated(rootLayout, fragment.savedState)
                                fragment.isViewAttached = true
                                return
                            }
                        }
                    }
                }
            }
            // Reached only when a MobileNative child is absent. The message uses the resource name
            // of missingId.
            val resourceName = inflated!!.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // This is the shared attach step for every case except MobileNative. isViewAttached turns
        // true only after onStubInflated returns without throwing.
        fragment.onStubInflated(inflated!!, fragment.savedState)
        fragment.isViewAttached = true
    }
}
