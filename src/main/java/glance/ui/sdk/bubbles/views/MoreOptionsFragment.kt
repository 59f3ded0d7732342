/*
 * Shows a bottom sheet of share, feedback and wallpaper options for the BubbleGlance passed in the
 * arguments under "bubble.glance". Each option is shown only when the glance allows it. Tapping an
 * option reports it to the listener and dismisses the sheet, while cancelling reports onDismiss.
 * Dependencies are injected in onCreateView from the host activity's component, so the host must
 * be a BubblesActivity.
 */
package glance.ui.sdk.bubbles.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.models.MoreOption
import glance.ui.sdk.databinding.LayoutBubblesMoreOptionsBinding
import java.lang.ref.WeakReference
import javax.inject.Inject

class MoreOptionsFragment : BottomSheetDialogFragment() {

    companion object

    @Inject
    lateinit var featureRegistry: FeatureRegistry

    private var binding: LayoutBubblesMoreOptionsBinding? = null
    /**
     * Held weakly: if the referent is gone, callbacks are skipped silently.
     */
    var listener: WeakReference<DismissListener>? = null

    interface DismissListener {
        fun onOptionSelected(moreOption: MoreOption?)
        fun onDismiss()
    }

    /**
     * Only cancelling (back or outside tap) reaches here and clears the listener. Option taps
     * dismiss through dismissSheet, which does not call onDismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener?.get()?.onDismiss()
        listener = null
    }

    private fun dismissSheet() {
        // Allows state loss, so dismissal still goes through after the host's state has been
        // saved.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The cast fails with ClassCastException if the host activity is not a BubblesActivity.
        val bubbleComponent = (activity as BubblesActivity).component
        bubbleComponent.inject(this)
        val view = inflater.inflate(R.layout.layout_bubbles_more_options, container, false)
        binding = LayoutBubblesMoreOptionsBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bubble = this@MoreOptionsFragment.arguments?.getParcelable<BubbleGlance>("bubble.glance")
        // Missing arguments or a missing glance close the sheet at once, without notifying the
        // listener.
        if (null == this@MoreOptionsFragment.arguments || bubble == null) {
            dismissSheet()
            return
        }
        // Each row is either shown with a click handler or hidden, so no hidden row keeps a
        // handler attached.
        binding?.layoutMoreOptionBottomSheetView?.run {
            viewGroupShare.run {
                if (bubble.isShareable()) {
                    setVisible()
                    setOnClickListener {
                        listener?.get()?.onOptionSelected(MoreOption.SHARE)
                        dismissSheet()
                    }
                } else {
                    setGone()
                }
            }

            viewGroupSendFeedback.run {
                // isFeedbackEnb() may return null, and null hides the feedback row just as false
                // does.
                if (bubble.isFeedbackEnb() == true) {
                    setVisible()
                    setOnClickListener {
                        listener?.get()?.onOptionSelected(MoreOption.FEEDBACK)
                        dismissSheet()
                    }
                } else {
                    setGone()
                }
            }

            viewGroupSetWallpaper.run {
                if (bubble.isHomeScreenWorthy()) {
                    setVisible()
                    setOnClickListener {
                        listener?.get()?.onOptionSelected(MoreOption.WALLPAPER)
                        dismissSheet()
                    }
                } else {
                    setGone()
                }
            }
        }
    }
}
