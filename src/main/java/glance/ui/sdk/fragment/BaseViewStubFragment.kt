/*
 * Builds the fragment's view from one of two host layouts and fills a view stub inside it with a
 * layout chosen by the subclass. The "FragmentTAG" argument decides the host: "NativeVideo_v2"
 * selects the native single-player layout, and any other value, or none, selects the generic stub
 * layout. Several helper bindings are attached to the chosen root. The saved state is stored
 * before the stub is inflated so it is available while the inflate listener runs. isViewAttached
 * is cleared when the view is destroyed or the fragment detaches.
 */
package glance.ui.sdk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import glance.sdk.commons.BaseFragment
import glance.ui.sdk.databinding.ActionBinding
import glance.ui.sdk.databinding.BubbleLayoutBinding2
import glance.ui.sdk.databinding.ControlsBinding
import glance.ui.sdk.databinding.FragmentViewStubBinding
import glance.ui.sdk.databinding.LayoutBubblesGlanceImageContainerBinding
import glance.ui.sdk.databinding.NativeSingleExoBinding
import glance.ui.sdk.databinding.OverlayBinding
import glance.ui.sdk.databinding.StatelessLayoutBinding
import glance.ui.sdk.databinding.SwitchableViewBinding
import glance.ui.sdk.databinding.ViewStubBinding

abstract class BaseViewStubFragment : BaseFragment() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    var layoutBinding: FragmentViewStubBinding? = null
    var containerBinding: BubbleLayoutBinding2? = null
    var imageContainerBinding: LayoutBubblesGlanceImageContainerBinding? = null

    var nativeSingleBinding: NativeSingleExoBinding? = null
    var videoGradientBinding: SwitchableViewBinding? = null
    var controlsBinding: ControlsBinding? = null
    var viewStubBinding: ViewStubBinding? = null
    var overlayBinding: OverlayBinding? = null
    var playerBinding: StatelessLayoutBinding? = null
    var secondaryControlsBinding: ControlsBinding? = null
    var actionBinding: ActionBinding? = null
    var savedState: Bundle? = null

    var isViewAttached: Boolean = false

    /**
     * Both branches set this resource on their stub, so it must point to a valid layout.
     */
    abstract fun getLayoutResId(): Int
    abstract fun onStubInflated(view: View?, savedState: Bundle?)

    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // This is null when there are no arguments or no tag, and Kotlin's nullable equals returns
        // false for null, so the generic branch is taken.
        val fragmentTag = arguments?.getString("FragmentTAG")

        // Native video fragments use a dedicated layout with its own stub and gesture container
        return if (fragmentTag.equals("NativeVideo_v2", ignoreCase = false)) {
            nativeSingleBinding = NativeSingleExoBinding.inflate(inflater, container, false)
            // These bindings all bind to the same root, so each one looks up its own view ids
            // within one shared view tree.
            imageContainerBinding = nativeSingleBinding?.root?.let {
                LayoutBubblesGlanceImageContainerBinding.bind(it)
            }

            layoutBinding = nativeSingleBinding?.root?.let {
                FragmentViewStubBinding.bind(it)
            }

            videoGradientBinding = nativeSingleBinding?.root?.let {
                SwitchableViewBinding.bind(it)
            }

            val rootView = nativeSingleBinding?.root
            // The resource has to be set before inflate(), because a ViewStub with no layout
            // resource cannot inflate.
            nativeSingleBinding?.fragmentViewStub?.layoutResource = getLayoutResId()
            nativeSingleBinding?.fragmentViewStub?.setOnInflateListener(
                    BaseViewStubInflateListener(this, rootView)
            )
            // This is assigned before inflate() because the inflate listener fires during that
            // call.
            savedState = savedInstanceState
            nativeSingleBinding?.fragmentViewStub?.inflate()
            rootView
        } else {
            viewStubBinding = ViewStubBinding.inflate(inflater, container, false)

            layoutBinding = viewStubBinding?.root?.let {
                FragmentViewStubBinding.bind(it)
            }

            // The image container is taken from the included view on the stub binding, not bound
            // again from the root.
            imageContainerBinding =
                    viewStubBinding?.layoutBubblesGlanceImageContainerView as LayoutBubblesGlanceImageContainerBinding
            val rootView = viewStubBinding?.root
            viewStubBinding?.fragmentViewStub?.layoutResource = getLayoutResId()
            viewStubBinding?.fragmentViewStub?.setOnInflateListener(
                    FragmentViewStubInflateListener(this, rootView)
            )
            savedState = savedInstanceState
            viewStubBinding?.fragmentViewStub?.inflate()
            rootView
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewAttached = false
    }

    /**
     * This is final, so subclasses can't skip clearing the attached flag on detach.
     */
    final override fun onDetach() {
        super.onDetach()
        isViewAttached = false
    }

    override fun onPause() {
        super.onPause()
    }
}
