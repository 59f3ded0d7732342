/*
 * Shows a bottom sheet that asks the user to add an app shortcut, filled from a model that
 * AppShortcutDialogViewModel loads. The Koin scope is resolved lazily: the home scope is used if
 * it can be fetched, otherwise a new fallback scope is created, and either one is bound through
 * BubbleScopes. Once the view is created, the view model hears that the dialog was shown and the
 * model is loaded in a coroutine. Tapping the add button waits for the keyguard to unlock, then
 * shows a message and dismisses. A pause reports NudgeIgnore to the activity-level HomeViewModel
 * and closes the sheet.
 */
package com.selrofen.home.dialog.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.databinding.GlDialogAddShortcutBinding
import com.selrofen.home.di.HomeScopeComponent
import com.selrofen.home.dialog.util.DialogHelper
import com.selrofen.home.dialog.viewmodel.AppShortcutDialogViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.sdk.commons.Logger
import glance.render.sdk.keyguard.KeyguardLockManager
import glance.render.sdk.keyguard.performActionAfterUnlock
import glance.ui.sdk.bubbles.di.koinScopes.BubbleScopes
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet dialog that prompts the user to add an app shortcut.
 * Provides its own Koin scope and handles lifecycle, delegating logic to [AppShortcutDialogViewModel].
 */
class AppShortcutDialogFragment : BottomSheetDialogFragment(), AndroidScopeComponent {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var _binding: GlDialogAddShortcutBinding
    private val binding get() = _binding
    private var collectJob: Job? = null

    // Uses the home scope when available, otherwise creates a fallback scope linked to the parent.
    override val scope: Scope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Used in log text and as the prefix of the fallback scope id.
        val simpleName = AppShortcutDialogFragment::class.java.simpleName
        try {
            // Any exception while resolving HomeScopeComponent or binding to its scope sends
            // control to the fallback branch.
            val homeScope = getKoin().get<HomeScopeComponent>().scope
            BubbleScopes.bindScope(this, homeScope)
            homeScope
        } catch (e: Exception) {
            Logger.warn(
                "Failed to get scope " + HomeScopeComponent::class.java.simpleName + " for " + simpleName +
                    ", creating fallback scope",
                e
            )
            // The id gets a random suffix from 10000 to 99998, for example
            // "AppShortcutDialogFragment_fallback_12345", so each fallback scope is likely to get
            // a distinct id.
            val fallbackScope = getKoin().createScope(
                simpleName + "_fallback_" + Random.nextInt(10000, 99999),
                TypeQualifier(HomeScopeComponent::class),
                null
            )
            try {
                // A binding failure is only logged, and the unbound fallback scope is still
                // returned.
                BubbleScopes.bindScope(this, fallbackScope)
            } catch (e1: Exception) {
                Logger.error("Could not connect fallback scope to parent", e1)
            }
            fallbackScope
        }
    }

    private val activityViewModel: HomeViewModel by activityViewModel()
    private val viewModel: AppShortcutDialogViewModel by viewModel()
    private val keyguardHandler: KeyguardLockManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GlDialogAddShortcutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        collectJob?.cancel()
        // Tells the view model the dialog is gone whenever the view is torn down, whatever caused
        // it.
        viewModel.onDialogDismissed()
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as the app going to the background, counts as the user ignoring the
        // nudge and closes the sheet.
        activityViewModel.onNudgeAction(NudgeAction.UserAction.NudgeIgnore)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onDialogShown()

        viewLifecycleOwner.lifecycleScope.launch {
            // Load nudge data
            val data = viewModel.loadDialogModel()

            // With no model to show, the sheet closes before any view is bound or any listener
            // set.
            if (data == null) {
                dismiss()
                return@launch
            }

            // Set header/text
            binding.apply {
                // Set dynamic title
                data.title?.let { title.text = it }
                // Set description header
                data.descriptionHeader?.let { descriptionHeader.text = it }
                // Set description subheader
                data.descriptionSubHeader?.let { descriptionSubHeader.text = it }
                // Update shortcut add button text
                val addBtn = addShortcut
                // Each null field leaves the text already set in the layout.
                data.buttonText?.let { addBtn.text = it }

                // Set dismiss
                iconCross.setOnClickListener { _ ->
                    dismiss()
                }

                addBtn.setOnClickListener { v ->
                    viewModel.onShortcutAddRequested()
                    // The title doubles as the app name for the message and becomes an empty
                    // string when null.
                    startUnlockFlow(v.context!!, appName = data.title.orEmpty())
                }
            }
        }
    }

    /**
     * Runs the unlock flow, then shows the shortcut message for [appName] and dismisses the dialog.
     */
    private fun startUnlockFlow(context: Context, appName: String) {
        // Tied to the view lifecycle, so the pending action is cancelled if the view is destroyed
        // before unlock finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs only after the device is unlocked: the message appears first, then
            // the sheet is dismissed.
            keyguardHandler.performActionAfterUnlock(context) {
                DialogHelper.showMessage(context, appName)
                dismiss()
            }
        }
    }
}
