/*
 * Shows a Compose bottom sheet for deactivation feedback and links a fragment-scoped
 * DeactivationViewModel to the activity-scoped AppViewModel. The view themes itself from the
 * shared settings flow, draws the feedback screen from the deactivation UI state and categories,
 * and sends user actions back to that view model. A LaunchedEffect relays the view model's one-off
 * events: reason selections and errors are reposted on the app's event bus, messages become
 * toasts, and Dismiss closes the sheet. Once the view exists, onViewCreated starts settings
 * loading and view model initialization.
 */
package com.selrofen.app.ui.deactivation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrofen.StyleResources
import com.selrofen.app.ui.deactivation.compose.DeactivationEvent
import com.selrofen.app.ui.deactivation.compose.GlanceDeactivationFeedbackScreen
import com.selrofen.app.ui.deactivation.presentation.DeactivationViewModel
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.ui.event.UiEvent.ReasonErrorEvent
import com.selrofen.ui.event.UiEvent.ReasonSelectedEvent
import com.selrofen.ui.theme.GlanceTheme
import com.selrofen.ui.theme.ThemeColor
import com.selrofen.ui.theme.ThemeMode
import com.selrofen.utils.extensions.showToast
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Simple Compose bottom sheet for deactivation feedback.
 */
class DeactivationFeedbackV2DialogFragment : BaseBottomSheetFragment() {

    /**
     * Scoped to the host activity, so loaded settings and posted events are shared beyond this
     * sheet, while the deactivation view model below lives and dies with this fragment.
     */
    private val appViewModel: AppViewModel by activityViewModels()
    private val deactivationViewModel: DeactivationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): android.view.View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle owner rather than to
            // window detachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val viewModel = deactivationViewModel
                // Starts as null until settingsData emits, so the theme first falls back to light
                // mode, green color and no bottom nav.
                val settings = appViewModel.settingsData.collectAsStateWithLifecycle(null)
                val shouldHideProfile = appViewModel.isBottomNavBarEnabled()
                val uiState = viewModel.uiState.collectAsStateWithLifecycle()
                GlanceTheme(
                    theme = settings.value?.theme ?: ThemeMode.LIGHT,
                    themeColor = settings.value?.themeColor ?: ThemeColor.GREEN,
                    hasBottomNav = settings.value?.hasVisibleMainTabs(shouldHideProfile) ?: false,
                ) {
                    // Collect deactivation events
                    LaunchedEffect(Unit) {
                        // Keyed on Unit, so this collector starts once when it enters composition
                        // and is cancelled when it leaves.
                        viewModel.events.collect { event ->
                            when (event) {
                                is DeactivationEvent.ReasonsSelected -> {
                                    // Posts one ReasonSelectedEvent per reason in list order, so
                                    // three selected reasons give three events.
                                    event.reasons.forEach { reason ->
                                        appViewModel.events.post(
                                            ReasonSelectedEvent(reason = reason.code)
                                        )
                                    }
                                }
                                is DeactivationEvent.ReasonError -> {
                                    // Reports only the first reason's code, and an empty list
                                    // sends the literal 6 instead.
                                    appViewModel.events.post(
                                        ReasonErrorEvent(
                                            minimalReason = event.reasons.firstOrNull()?.code ?: 6
                                        )
                                    )
                                }
                                is DeactivationEvent.ShowMessage -> {
                                    // requireContext throws if the fragment is no longer attached
                                    // when a message arrives.
                                    requireContext().showToast(event.message)
                                }
                                is DeactivationEvent.Dismiss -> dismiss()
                            }
                        }
                    }
                    // Categories are collected apart from uiState, so either flow can recompose
                    // the screen on its own.
                    GlanceDeactivationFeedbackScreen(
                        uiState = uiState.value,
                        onAction = viewModel::onAction,
                        onClose = ::dismiss,
                        categories = viewModel.categories.collectAsStateWithLifecycle().value,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls run every time a view is created, including after recreation of the fragment.
        appViewModel.loadSettings(requireContext())
        deactivationViewModel.initialize()
    }

    override fun getTheme(): Int = StyleResources.AppBottomSheetDialogTheme

    // Attaches a show listener to the bottom sheet dialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the base class to return a BottomSheetDialog; any other dialog type
        // throws ClassCastException here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(
            BottomSheetShowListener(dialog)
        )
        return dialog
    }

    companion object
}
