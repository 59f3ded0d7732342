/*
 * Shows a bottom-sheet-styled dialog whose Compose content depends on a feature value passed in
 * the fragment arguments. It turns device activity states from a dialog view model into nudge
 * actions on the home view model shared with the activity. showDialog stores the feature and tags
 * the fragment with it, so findDialog can find the same dialog again. The Koin scope comes lazily
 * from the feature scope, or from a randomly named fallback if that lookup throws. Each non-null
 * state sends its actions and then closes the dialog; cancelling records a close and forwards any
 * pending nudge action.
 */
package com.selrofen.home.dialog.presentation.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.di.koinScopes.BubbleScopes
import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.di.FeatureScope
import com.selrofen.home.dialog.domain.model.DeviceActivityState
import com.selrofen.home.dialog.domain.model.DeviceStateDialogFeature
import com.selrofen.home.dialog.presentation.renderer.DeviceStateRenderer
import com.selrofen.home.dialog.viewmodel.DetectDeviceDialogViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import kotlin.random.Random
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.compose.koinInject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.LazyThreadSafetyMode

/**
 * DialogFragment for device state dialogs. Renders the UI for the given [DeviceStateDialogFeature]
 * and forwards device activity state changes to the home view model.
 */
internal class DeviceStateDialogFragment : DialogFragment(), AndroidScopeComponent {

    companion object {
        /**
         * showDialog writes the feature under this key and dialogFeature reads it back, so both
         * sides must use the same key.
         */
        private const val FEATURE_KEY = "dialogFeature"
        fun findDialog(
            fragmentManager: FragmentManager,
            dialogFeature: DeviceStateDialogFeature
        ): DeviceStateDialogFragment? {
            // The tag is the class name plus the feature's string form, which matches the tag
            // showDialog uses; a missing fragment or one of another type gives null.
            return fragmentManager.findFragmentByTag("DeviceStateDialogFragment$dialogFeature") as? DeviceStateDialogFragment
        }

        fun showDialog(
            fragmentManager: FragmentManager,
            dialogFeature: DeviceStateDialogFeature
        ) {
            DeviceStateDialogFragment().apply {
                arguments = Bundle().apply {
                    // Arguments are kept when the fragment is recreated, so the feature is still
                    // there after a configuration change.
                    putParcelable(FEATURE_KEY, dialogFeature)
                }
            }.show(
                fragmentManager, "DeviceStateDialogFragment$dialogFeature"
            )
        }
    }

    /**
     * The scope is built once, on first access, under a lock.
     */
    override val scope: Scope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val fragmentName = DeviceStateDialogFragment::class.java.simpleName
        try {
            val featureScope = (getKoin().get<FeatureScope>() as KoinScopeComponent).scope
            BubbleScopes.bindScope(this, featureScope)
            featureScope
        } catch (e: Exception) {
            Logger.warn(
                "Failed to get scope ${FeatureScope::class.java.simpleName} for $fragmentName, creating fallback scope",
                e
            )
            // The feature scope could not be resolved, so a fresh scope with a random id takes its place.
            val fallbackScope = getKoin().createScope(
                "${fragmentName}_fallback_${Random.nextInt(10000, 99999)}",
                TypeQualifier(FeatureScope::class)
            )
            // A failed bind is only logged, and the fallback scope is still returned.
            try {
                BubbleScopes.bindScope(this, fallbackScope)
            } catch (connectError: Exception) {
                Logger.error("Could not connect fallback scope to parent", connectError)
            }
            fallbackScope
        }
    }

    private val activityViewModel: HomeViewModel by activityViewModel()
    private val dialogViewModel: DetectDeviceDialogViewModel by lazy { getViewModel<DetectDeviceDialogViewModel>() }

    private val dialogFeature: DeviceStateDialogFeature by lazy {
        // This throws if the arguments or the key are missing; showDialog always sets both.
        requireArguments().getParcelable<DeviceStateDialogFeature>(FEATURE_KEY)!!
    }

    @Composable
    fun RenderContent() {
        // The renderer is found by a name built from the feature's key, so each feature needs a
        // Koin binding under that name.
        val renderer = koinInject<DeviceStateRenderer>(named(dialogFeature.getFeatureKey()))
        renderer.RenderContent()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Any cancel, whether from back or from a touch outside, is recorded with the label
        // "back".
        dialogViewModel.trackCloseAction("back")
        dialogViewModel.nudgeAction?.let {
            activityViewModel.handleNudgeAction(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An Invalid feature dismisses the dialog at once, but the rest of creation still runs.
        if (dialogFeature == DeviceStateDialogFeature.Invalid) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                RenderContent()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The view model is told about the dismissal before the superclass handles it.
        dialogViewModel.onDismissed()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops the handling of an older state when a newer one arrives, and
            // null states leave the dialog open.
            dialogViewModel.getActivityStateFlow().collectLatest { activityState ->
                activityState?.let {
                    when (it) {
                        DeviceActivityState.Connected -> {
                            activityViewModel.handleNudgeAction(NudgeAction.Device.Ready)
                        }

                        DeviceActivityState.Continue -> {
                            dialogViewModel.trackCloseAction("continue")
                            activityViewModel.handleNudgeAction(NudgeAction.Device.Continue)
                            // Continue records the close as "continue" and then sends both a
                            // device action and a dialog action.
                            activityViewModel.handleNudgeAction(NudgeAction.Dialog.Continue)
                        }

                        DeviceActivityState.Disconnected -> {
                            activityViewModel.handleNudgeAction(NudgeAction.Dialog.Ready)
                        }

                        DeviceActivityState.Retry -> {
                            // Retry records the close in the same way as Continue but sends only
                            // the device action.
                            dialogViewModel.trackCloseAction("continue")
                            activityViewModel.handleNudgeAction(NudgeAction.Device.Continue)
                        }
                    }

                    // Every non-null state ends in dismissal once its actions have been sent.
                    dismiss()
                }
            }
        }
        // onCreateDialog runs before the view is created, so the dialog exists here; the view
        // model decides whether a touch outside cancels it.
        dialog?.setCanceledOnTouchOutside(
            dialogViewModel.canceledOnTouchOutside
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.CustomBottomSheetDialog).apply {
            // Because the dialog is cancelable, back and touch-outside cancels reach onCancel.
            setCancelable(true)
        }
    }
}
