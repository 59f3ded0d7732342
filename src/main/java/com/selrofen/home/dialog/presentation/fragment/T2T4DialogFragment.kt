/*
 * Shows a full-height, non-cancelable bottom sheet nudge built with Compose, and may migrate the
 * user to type 4 at set points. onCreate reads flags from the arguments. onCreateView composes
 * ContentScaffold inside T234Sidekick. onViewCreated waits for the first layout, then reports the
 * display, may migrate, and may mark the nudge as shown. A dismiss reason is stored in
 * NudgeDialogViewModel, either by the CTA click or by onPause, whichever comes first. onDismiss
 * logs that reason and passes the user action to the activity-scoped HomeViewModel.
 */
package com.selrofen.home.dialog.presentation.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.di.DialogScopeQualifier
import com.selrofen.home.dialog.viewmodel.NudgeDialogViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import glance.internal.sdk.commons.Logger
import glance.sdk.MigrationManager
import glance.sdk.migration.MigrationType
import glance.ui.sdk.bubbles.di.koinScopes.BubbleScopes
import glance.ui.sdk.fragment.BaseBottomSheetDialogFragment
import kotlin.LazyThreadSafetyMode
import kotlin.random.Random
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

class T2T4DialogFragment : BaseBottomSheetDialogFragment(), AndroidScopeComponent {

    /**
     * These flags come from the arguments bundle in onCreate and keep these defaults when there is
     * no bundle.
     */
    private var showGwButton = false
    private var migrateOnVisible = false
    private var migrateOnBackground = false
    private val migrationManager: MigrationManager by lazy { MigrationManager() }
    private val viewModel: NudgeDialogViewModel by viewModel()
    private val nudgeViewModel: HomeViewModel by activityViewModel()
    /**
     * This defaults to true, so the nudge is still marked as shown when no arguments are passed.
     */
    private var recordNudgeShown = true


    // Resolves the parent dialog scope, falling back to a locally created one.
    override val scope: Scope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val fragmentName = T2T4DialogFragment::class.java.simpleName
        var resolvedScope: Scope
        try {
            // If there is no definition, or the bean is not a KoinScopeComponent
            // (ClassCastException), control goes to the catch block. A failed bindScope on the
            // next line also goes there.
            resolvedScope = (getKoin().get<DialogScopeQualifier>() as KoinScopeComponent).scope
            BubbleScopes.bindScope(this, resolvedScope)
        } catch (e: Exception) {
            Logger.warn(
                "Failed to get scope ${DialogScopeQualifier::class.java.simpleName} for " +
                        "$fragmentName, creating fallback scope",
                e
            )
            // The upper bound of nextInt is exclusive, so the suffix runs from 10000 to 99998,
            // giving for example "T2T4DialogFragment_fallback_48213".
            val fallbackScopeId = fragmentName + "_fallback_" + Random.nextInt(10000, 99999)
            resolvedScope = getKoin().createScope(
                fallbackScopeId,
                TypeQualifier(DialogScopeQualifier::class),
                null
            )
            // If binding fails here, it is only logged, and the unbound fallback scope is still
            // returned.
            try {
                BubbleScopes.bindScope(this, resolvedScope)
            } catch (e: Exception) {
                Logger.error("Could not connect fallback scope to parent", e)
            }
        }
        resolvedScope
    }

    /**
     * Migrates the user to type 4.
     */
    private fun migrateToType4() {
        // requireContext throws if the fragment is not attached, so this must run only while
        // attached.
        migrationManager.migrateUser(requireContext(), MigrationType.MIGRATE_TO_TYPE_4)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, all four flags keep their field defaults.
        arguments?.let { bundle ->
            showGwButton = bundle.getBoolean("show_gw_btn", false)
            recordNudgeShown = bundle.getBoolean("record_nudge_shown", true)
            migrateOnVisible = bundle.getBoolean("migrate_user_on_nudge_visible", false)
            migrateOnBackground = bundle.getBoolean("migrate_user_on_nudge_went_on_bg", false)
            Logger.log(
                "T2T4DialogFragment Bundle values: showGWBtn=$showGwButton, " +
                        "recordNudgeShown=$recordNudgeShown, " +
                        "migrateOnVisible=$migrateOnVisible, " +
                        "migrateOnBG=$migrateOnBackground"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                T234Sidekick(
                    showSidekickWidget = viewModel.showSidekick.collectAsState().value
                ) { ContentScaffold() }
            }
        }
    }


    @Composable
    private fun ContentScaffold() {
        // The initial value DEFAULT_STATE makes the first composition show the spinner. Any
        // emitted value other than 0 ends loading.
        val isLoading =
            viewModel.t2t4State.collectAsState(initial = DEFAULT_STATE).value == DEFAULT_STATE
        Box(modifier = Modifier.fillMaxSize()) {
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize(), contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center), color = Color(
                            SDKInitializer.getConfig().discoverNudgeConfig.titleTextColor
                        )
                    )
                }
            }
            // T2T4View is composed in both cases, getting 0f while loading and 1f afterwards, so
            // it is already in the tree when the state arrives.
            T2T4View(
                viewModel, if (isLoading) 0f else 1f
            ) {
                // Only CLICKED records the CTA action, the migration reason and the migration.
                // Every callback value reaches runWhenViewReady.
                if (it == T2T4DialogState.CLICKED) {
                    viewModel.saveUserAction(NudgeAction.NUDGE_CTA_CLICKED)
                    // Setting the reason here first stops a later onPause from replacing it with
                    // WENT_TO_BACKGROUND or migrating again on background.
                    viewModel.setDismissReason(T2T4DismissReason.TYPE_4_MIGRATION)
                    migrateToType4()
                }
                runWhenViewReady(FragmentCallback(this@T2T4DialogFragment))
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The reason is null if the dialog closes before any click or pause. Then nothing is
        // logged, but the user action is still forwarded.
        val reason = viewModel.getDismissReason()
        if (reason != null) {
            viewModel.logDismissReason(reason)
        }
        nudgeViewModel.onNudgeDismissed(viewModel.getUserAction())
    }

    override fun onPause() {
        super.onPause()
        // Going to the background counts as a dismissal when no reason was set yet
        if (viewModel.getDismissReason() == null) {
            viewModel.setDismissReason(T2T4DismissReason.WENT_TO_BACKGROUND)
            // This runs only on the first pause that has no reason. Later pauses find
            // WENT_TO_BACKGROUND already set and skip the migration.
            if (migrateOnBackground) {
                migrateToType4()
            }
            runWhenViewReady(FragmentCallback(this))
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val screenHeight = resources.displayMetrics.heightPixels
            // A peek height of the full screen, hiding turned off and the expanded state keep the
            // sheet from being dragged away. With cancel also off, outside touches and back do not
            // dismiss it.
            behavior.setPeekHeight(screenHeight)
            behavior.setHideable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.setOnCancelListener(null)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener removes itself on its first call, so the display logic runs once per
        // created view.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                lifecycleScope.launch {
                    // The order is fixed: report the display first, then migrate if asked, then
                    // mark the nudge as shown if asked.
                    viewModel.onNudgeDisplayed()
                    if (migrateOnVisible) {
                        migrateToType4()
                    }
                    if (recordNudgeShown) {
                        viewModel.markNudgeShown()
                    }
                }
            }
        })
    }

    companion object {
        /**
         * This is the sentinel t2t4State value that ContentScaffold treats as still loading.
         */
        private const val DEFAULT_STATE = 0
    }

    /**
     * TYPE_4_MIGRATION is set by the CTA click and WENT_TO_BACKGROUND by onPause. Whichever is set
     * first is the one onDismiss logs.
     */
    enum class T2T4DismissReason {
        TYPE_4_MIGRATION, TYPE_1_MIGRATION, WENT_TO_BACKGROUND
    }
}
