/*
 * A bottom-sheet prompt with a heading, a description, a don't-show-again checkbox, two
 * call-to-action texts and a close icon; the close icon and both call-to-action texts close the
 * sheet. onCreateView inflates the view binding. onViewCreated then takes the feature registry
 * from a hosting BubblesActivity, fills the texts from registry values or string-resource
 * fallbacks, raises two registry counters by one and logs a rendered impression. Every dismissal
 * is passed on to dismissListener, and startAnimation plays the loaded animation before
 * dismissing.
 */
package glance.ui.sdk.bubbles.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import glance.sdk.AnalyticsLogger
import glance.sdk.GlanceAnalytics
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureOptionsKt.toIntOption
import glance.ui.sdk.FeatureLevels
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent
import glance.ui.sdk.databinding.FragmentType2ToType1BottomSheetBinding
import kotlin.random.Random
import dagger.internal.Preconditions
import javax.inject.Inject

class Type2ToType1BottomFragment : BottomSheetDialogFragment(R.layout.fragment_type2_to_type1_bottom_sheet) {

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Assigned in onCreateView, and every member that touches views needs that to have run.
     */
    lateinit var binding: FragmentType2ToType1BottomSheetBinding

    var dismissListener: DismissListener? = null
    /**
     * Drawn once per fragment instance and sent with the rendered event, so each sheet gets its
     * own random id.
     */
    private val impressionId = Random.nextLong()
    private val eventLogger = AnalyticsLogger()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireActivity(), theme)
        bottomSheetDialog.setOnShowListener(Type2ToType1ShowListener(this))
        return bottomSheetDialog
    }

    /**
     * Set in onViewCreated only when the host is a BubblesActivity. On any other host it must be
     * assigned before the view is created, or the first registry read throws.
     */
    @Inject
    lateinit var featureRegistry: FeatureRegistry

    /**
     * Plays the animation, then dismisses the sheet. Only valid after onCreateView has set
     * binding; earlier calls throw from the lateinit access.
     */
    fun startAnimation() {
        binding.animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = dismiss()
        })
        binding.animationView.playAnimation()
    }

    fun isDontShowAgainChecked(): Boolean {
        return binding.checkboxDontShowAgain.isChecked
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself. This
        // override replaces the default inflation of the layout id passed to the constructor.
        binding =
            FragmentType2ToType1BottomSheetBinding.inflate(inflater, container, false)
        return binding.root

    }

    /**
     * Runs whenever the dialog closes, whether through a button, the animation end, back or swipe.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity is a getter, so this check gives no smart cast and the cast is written out. A
        // component of any other implementation class throws ClassCastException.
        if (activity is BubblesActivity) {
            val registry = ((activity as BubblesActivity).getBubblesComponent()
                    as DaggerBubbleComponent.BubbleComponentImpl).renderDependencies.featureRegistry()
            Preconditions.checkNotNullFromComponent(registry)
            featureRegistry = registry
        }

        val typ2ToT1Animation = R.raw.type2

        binding.animationView.setAnimation(typ2ToT1Animation)

        // A null defaultValue falls back to the bundled string, and the four texts below follow
        // the same rule.
        binding.txtHeading.text = featureRegistry.t2ToT1Heading.defaultValue
            ?: resources.getString(R.string.type2_to_type1_heading)

        binding.txtDesc.text = featureRegistry.t2ToT1Desc.defaultValue
            ?: resources.getString(R.string.type2_to_type1_desc)

        binding.checkboxDontShowAgain.text = featureRegistry.t2ToT1Checkbox.defaultValue
            ?: resources.getString(R.string.type2_to_type1_checkbox)

        binding.textCtaNo.text = featureRegistry.t2ToT1NegativeCta.defaultValue
            ?: resources.getString(R.string.type2_to_type1_neg_cta)

        binding.textCtaYes.text = featureRegistry.t2ToT1PositiveCta.defaultValue
            ?: resources.getString(R.string.type2_to_type1_pos_cta)

        binding.imgDismiss.setOnClickListener {
            dismiss()
        }

        binding.textCtaNo.setOnClickListener {
            dismiss()
        }

        binding.textCtaYes.setOnClickListener {
            dismiss()
        }
        // The prefix increment writes back one more than it read. If selectInt returns 2, then 3
        // is stored under this key. This runs in onViewCreated, so a recreated view counts again.
        var exponentCount = featureRegistry.t2ToT1Exponent.selectInt(FeatureLevels.DEFAULT_TYPE2_TO_TYPE1_EXPONENT)

        featureRegistry.applyEvent("glance.type2.to.type1.exponent", toIntOption(++exponentCount))

        var popUpRenderedCount =
            featureRegistry.t2ToT1PopupRenderedCount.selectInt(FeatureLevels.DEFAULT_TYPE2_TO_TYPE1_POPUP_RENDERED_COUNT)

        featureRegistry.applyEvent("glance.type2.to.type1.popup.rendered.count", toIntOption(++popUpRenderedCount))

        GlanceAnalytics.sendType2ToType1Event("imp_rendered", impressionId)
    }

    companion object
}
