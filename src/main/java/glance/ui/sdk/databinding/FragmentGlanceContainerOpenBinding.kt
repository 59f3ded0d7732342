/*
 * Wraps a BubbleGestureView root and, while the object is constructed, looks up six children by id
 * in declaration order, storing each in a read-only property. bind only casts, so a root of any
 * other class throws ClassCastException.
 */
package glance.ui.sdk.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.gestures.BubbleGestureView

/** The glance container (layout fragment_glance_container_open): the feed's pager and the controls over it. */
class FragmentGlanceContainerOpenBinding private constructor(private val rootView: BubbleGestureView) : ViewBinding {
    /**
     * bubbleGestureView is the same object as the root, exposed publicly because rootView itself
     * is private.
     */
    val bubbleGestureView: BubbleGestureView = rootView
    val viewPager: ViewPager2 = rootView.findViewById(R.id.viewPager)
    val stickyAdsView: FrameLayout = rootView.findViewById(R.id.sticky_ads_view)
    val icProfile: ImageButton = rootView.findViewById(R.id.ic_profile)
    val actionLanguage: ImageButton = rootView.findViewById(R.id.action_language)
    val bubblesGroup: View = rootView.findViewById(R.id.bubbles_group)
    val onboardingOverlayContainer: FrameLayout = rootView.findViewById(R.id.onboarding_overlay_container)

    override fun getRoot(): BubbleGestureView = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = FragmentGlanceContainerOpenBinding(root as BubbleGestureView)
    }
}
