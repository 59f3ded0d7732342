/*
 * Shows a nudge as a bottom sheet dialog whose Compose content is chosen by the nudge type read
 * from the fragment arguments. It reports at most one analytics record each time it is shown.
 * Dependencies come lazily from a Koin scope, and view models come from Koin's viewModel helpers.
 * The Compose UIs call back into ctaSelected and itemSelected, which change language subscriptions
 * through ProfileViewModel, mark the nudge actioned through NudgeViewModel and dismiss the sheet.
 * Type 6 nudges are driven instead by AiLooksDialogEvent values from the NudgeViewModel flow. The
 * analyticsSent flag is shared by every exit path (CTA, back press, cancel, pause, navigate), so
 * only the first exit that checks or sets it counts.
 */
package com.selrofen.home.dialog.presentation.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.di.HomeScopeHolder
import com.selrofen.home.dialog.domain.analytics.nudge.NudgeAnalyticsEvent
import com.selrofen.home.dialog.domain.model.AiLooksDialogEvent
import com.selrofen.home.dialog.presentation.commons.BottomSheetConfigurator
import com.selrofen.home.dialog.presentation.compose.NudgeAgeSelectionUI
import com.selrofen.home.dialog.presentation.compose.NudgeInterestSelectionUI
import com.selrofen.home.dialog.presentation.compose.NudgeLanguageSelectionUI
import com.selrofen.home.dialog.presentation.compose.NudgeLaunchAppUI
import com.selrofen.home.dialog.presentation.navigation.NudgeNavigator
import com.selrofen.home.dialog.presentation.renderer.NudgeContentRenderer
import com.selrofen.home.dialog.viewmodel.NudgeViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.selrofen.navigation.bottom.BottomNavigationController
import com.google.android.material.bottomsheet.BottomSheetDialog
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.NetworkUtil
import glance.sdk.analytics.eventbus.events.engagement.GlobalNudgeAnalyticDao
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.di.koinScopes.BubbleScopes
import glance.ui.sdk.fragment.BaseBottomSheetDialogFragment
import glance.ui.sdk.nudge.NudgeEvent
import glance.ui.sdk.profile.data.SubscriptionModel
import glance.ui.sdk.profile.presentation.ProfileViewModel
import java.util.stream.Collectors
import kotlin.random.Random
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.compose.koinInject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Implements AndroidScopeComponent so Koin can find the `scope` declared below for this fragment.
 */
class ActionBottomNudgeFragment : BaseBottomSheetDialogFragment(), AndroidScopeComponent {

    // Uses the home scope when available, otherwise a freshly created fallback scope.
    override val scope: Scope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val simpleName = ActionBottomNudgeFragment::class.java.simpleName
        try {
            // Reuses the scope of the HomeScopeHolder component from the root Koin container; any
            // exception while resolving it falls through to the fallback branch.
            val parentScope = getKoin().get<KoinScopeComponent>(HomeScopeHolder::class).scope
            BubbleScopes.bindScope(this, parentScope)
            parentScope
        } catch (e: Exception) {
            Logger.warn(
                "Failed to get scope " + HomeScopeHolder::class.java.simpleName + " for " + simpleName +
                    ", creating fallback scope",
                e
            )
            // The suffix comes from Random.nextInt(10000, 99999), so it is 10000 to 99998, giving
            // ids such as "ActionBottomNudgeFragment_fallback_48213" and lowering the chance of
            // reusing an existing scope id.
            val fallbackId = simpleName + "_fallback_" + Random.nextInt(10000, 99999)
            val fallbackScope = getKoin().createScope(fallbackId, TypeQualifier(HomeScopeHolder::class), null)
            // A binding failure is only logged, and the fallback scope is still returned, so later
            // lookups resolve against it.
            try {
                BubbleScopes.bindScope(this, fallbackScope)
            } catch (e2: Exception) {
                Logger.error("Could not connect fallback scope to parent", e2)
            }
            fallbackScope
        }
    }

    /**
     * Resolved on first use, which happens in the show listener only after it checks that the
     * scope is not closed.
     */
    private val dialogPresenterLazy: BottomSheetConfigurator by lazy {
        scope.get<BottomSheetConfigurator>()
    }

    private val nudgeViewModelLazy: NudgeViewModel by viewModel()

    private val profileViewModelLazy: ProfileViewModel by viewModel()

    private val activityViewModelLazy: HomeViewModel by activityViewModel()

    private val bottomNavigationLazy: BottomNavigationController by lazy {
        scope.get<BottomNavigationController>()
    }

    private val navigatorLazy: NudgeNavigator by lazy {
        scope.get<NudgeNavigator>()
    }

    /**
     * Filled from arguments in onCreateView; while null, every branch on nudgeType misses, so
     * nothing is rendered and analytics fields are null.
     */
    private var nudgeEvent: NudgeEvent? = null
    /**
     * Written by the collector started in itemSelected; type 1 analytics prefer it over the live
     * language state when it is non-empty.
     */
    private var selectedItemsText: String? = ""
    private var primarySelectedItems: List<String>? = null
    private var primaryValue: String? = null
    private var secondarySelectedItems: List<String>? = null
    private var secondaryValue: String? = null
    /**
     * Set only when ctaSelected receives type 1; if that never happens it stays 0 and timeSince
     * equals the end timestamp. For example, start 1000 and end 4500 give timeSince 3500.
     */
    private var startTimeMillis: Long = 0
    private var endTimeMillis: Long = 0
    /**
     * Compose state passed to the language UI so it recomposes with each follow or unfollow
     * message set in itemSelected.
     */
    private val followMessage = mutableStateOf("")
    /**
     * Set by the first exit path; after that, trackNudgeAnalytics returns immediately, so later
     * exits add no record.
     */
    private var analyticsSent: Boolean = false
    /**
     * Page index for type 5 nudges, 1 or 2, reported as pageTypeShow.
     */
    private var pageShow: Int = 1
    /**
     * Assigned during composition of type 1 nudges so analytics can read the subscribed languages
     * when no toggle has happened.
     */
    private var languageItemsState: State<List<SubscriptionModel>>? = null

    private fun getProfileViewModel(): ProfileViewModel = profileViewModelLazy

    private fun getNudgeViewModel(): NudgeViewModel = nudgeViewModelLazy

    /**
     * Cancelling the dialog is recorded as an outside tap, unless another exit was already
     * recorded.
     */
    override fun onCancel(dialog: DialogInterface) {
        trackNudgeAnalytics("tap_outside")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before composition, because NudgeRenderer chooses its UI from nudgeEvent.
        loadNudgeEvent()
        return ComposeView(requireContext()).apply {
            setContent {
                NudgeRenderer()
            }
        }
    }

    /**
     * Any pause closes the nudge: HomeViewModel is told it closed because of a pause, "ls_exit" is
     * tracked if nothing was recorded yet, and dismissAllowingStateLoss avoids failing when state
     * may already be saved.
     */
    override fun onPause() {
        super.onPause()
        activityViewModelLazy.onNudgeAction(NudgeAction.Close.Paused)
        trackNudgeAnalytics("ls_exit")
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getNudgeViewModel().onDialogCreated()
        observeAiLooksDialogEventFlow()
    }

    private fun observeAiLooksDialogEventFlow() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            getNudgeViewModel().aiLooksDialogEventFlow().collectLatest { event ->
                when (event) {
                    // Repeats the shown bookkeeping that ctaSelected does for type 1, but without
                    // setting startTimeMillis.
                    AiLooksDialogEvent.Shown -> {
                        getNudgeViewModel().onNudgeShown()
                        getNudgeViewModel().logNudgeShown(nudgeEvent?.nudgeItem?.id)
                    }

                    AiLooksDialogEvent.Navigate -> {
                        // Set before navigating so the onPause or onCancel that follows dismissal
                        // sends no second record.
                        analyticsSent = true
                        bottomNavigationLazy.onExternalNavigation()
                        navigatorLazy.navigate(nudgeEvent?.nudgeItem?.nudgeType, requireContext())
                        dismissAllowingStateLoss()
                    }

                    AiLooksDialogEvent.Dismiss -> {
                        analyticsSent = true
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * The anonymous subclass adds device-back tracking on top of the normal back handling.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = object : BottomSheetDialog(
                requireActivity(),
                R.style.CustomBottomSheetDialog
            ) {
                override fun onBackPressed() {
                    super.onBackPressed()
                    trackNudgeAnalytics("device_back")
                    dismiss()
                }
            }
            // A transparent window background lets the shape of the Compose content show through.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Configuration waits until the sheet is shown, when nudgeEvent is loaded and the
            // sheet's views exist. It is skipped once the scope is closed, because resolving from
            // a closed Koin scope fails.
            dialog.setOnShowListener { dialogInterface ->
                lifecycleScope.launch {
                    if (!scope.closed) {
                        dialogPresenterLazy.configure(
                            dialogInterface as? BottomSheetDialog,
                            context,
                            nudgeEvent?.nudgeItem?.nudgeType,
                            nudgeEvent?.nudgeItem?.nudgeMeta?.height
                        )
                    }
                }
            }
            return dialog
    }

    private fun loadNudgeEvent() {
        arguments?.let {
            analyticsSent  = false
            // API 33 and newer use the typed getParcelable; older versions use the untyped call.
            // Missing arguments leave nudgeEvent null.
            nudgeEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("nudge_bundle", NudgeEvent::class.java)
            } else {
                it.getParcelable("nudge_bundle")
            }
        }
    }

    private fun updateSelectionLabels() {
        // Nothing changes when both lists are null or empty; otherwise each non-empty list
        // contributes only its first element.
        if (secondarySelectedItems.isNullOrEmpty() && primarySelectedItems.isNullOrEmpty()) return

        secondarySelectedItems?.takeIf { it.isNotEmpty() }?.let {
            primaryValue = it.first().toString()
            getNudgeViewModel().setPrimarySelection(primaryValue)
        }

        primarySelectedItems?.takeIf { it.isNotEmpty() }?.let {
            secondaryValue = it.first().toString()
            getNudgeViewModel().setSecondarySelection(secondaryValue)
        }
    }

    private fun trackNudgeAnalytics(clickedId: String) {
        if (analyticsSent) return
        analyticsSent = true
        // Type 6 reports a single interaction event with no timing or selection fields.
        if (nudgeEvent?.nudgeItem?.nudgeType == 6) {
            getNudgeViewModel().nudgeAnalytics().track(NudgeAnalyticsEvent.Interaction(clickedId))
            return
        }
        // Without a context nothing is sent, but analyticsSent is already true, so no later exit
        // retries.
        context?.let {
            endTimeMillis = System.currentTimeMillis()
            var clickedIdValue = clickedId
            // For age nudges both CTA ids are reported as "cta", and clickedAction is left empty
            // below.
            if (nudgeEvent?.nudgeItem?.nudgeType == 5) {
                if (clickedId == "primary_cta" || clickedId == "secondary_cta") {
                    clickedIdValue = "cta"
                }
            }

            getNudgeViewModel().sendNudgeAnalytics(
                GlobalNudgeAnalyticDao(
                    clickedId = clickedIdValue,
                    callerId = nudgeEvent?.glanceId,
                    timeSince = endTimeMillis - startTimeMillis,
                    networkType = NetworkUtil.getNetworkType().name,
                    nudgeId = nudgeEvent?.nudgeItem?.id,
                    nudgeType = nudgeEvent?.nudgeItem?.nudgeType,
                    nudgePosition = nudgeEvent?.position,
                    endTimestamp = endTimeMillis,
                    startTimestamp = startTimeMillis,
                    selectedAction = when (nudgeEvent?.nudgeItem?.nudgeType) {
                        // Prefers the text from itemSelected, such as "[en, hi]". Otherwise it
                        // lists the ids subscribed in the current state, such as "[en]", and gives
                        // "null" when the state was never set.
                        1 -> selectedItemsText.takeUnless { it.isNullOrEmpty() }
                            ?: languageItemsState?.value?.filter { it.isSubscribed }?.map { it.id }.toString()
                        // List toString, for example "[a, b]", or "null" when the primary CTA
                        // never passed a list.
                        4 -> primarySelectedItems.toString()
                        // Joins the two labels from updateSelectionLabels, such as "A,B", with
                        // "null" in place of either one that was never set.
                        5 -> "$primaryValue,$secondaryValue"

                        else -> ""
                    },
                    clickedAction = if (nudgeEvent?.nudgeItem?.nudgeType == 5) "" else when (clickedId) {
                        "primary_cta" -> nudgeEvent?.nudgeItem?.nudgeMeta?.cta1.toString()
                        "secondary_cta" -> nudgeEvent?.nudgeItem?.nudgeMeta?.cta2.toString()
                        else -> ""
                    },
                    pageTypeShow = pageShow.toString()
                )
            )
        }
    }

    /**
     * Types 1 to 6 map to their UIs; any other type, or a null event, draws nothing.
     */
    @Composable
    private fun NudgeRenderer() {
        val nudgeRenderer: NudgeContentRenderer = koinInject()
        when (nudgeEvent?.nudgeItem?.nudgeType) {
            1 -> {
                // collectAsState recomposes with each emitted list, and the field keeps the latest
                // State for analytics.
                languageItemsState = getProfileViewModel().languagesFlow()
                    .collectAsState(emptyList())
                languageItemsState?.let { state ->
                    NudgeLanguageSelectionUI(
                        nudgeEvent = nudgeEvent,
                        languageItems = SnapshotStateList<SubscriptionModel>().apply {
                            // A fresh SnapshotStateList copy is built on every recomposition from
                            // the current value.
                            addAll(state.value?.stream()?.collect(Collectors.toList()) ?: emptyList())
                        },
                        onItemToggle = ::itemSelected,
                        onPrimaryCta = ::ctaSelected,
                        followMessage = followMessage
                    )
                }
            }

            // Types 2 and 3 share the launch UI, and both report through ctaSelected.
            3, 2 -> {
                NudgeLaunchAppUI(nudgeEvent = nudgeEvent, actionLink = ::ctaSelected)
            }

            4 -> {
                NudgeInterestSelectionUI(
                    nudgeEvent = nudgeEvent,
                    ctaSelected = ::ctaSelected
                )
            }

            5 -> {
                NudgeAgeSelectionUI(
                    nudgeEvent,
                    onCtaClick = ::ctaSelected
                )
            }

            6 -> {
                nudgeRenderer.Render(nudgeEvent)
            }
        }
    }

    /**
     * Type codes: 1 means shown, 2 primary CTA, 3 secondary CTA and 5 an age-page answer; other
     * codes do nothing.
     */
    private fun ctaSelected(
        type: Int,
        lastSelectedItem: List<String>? = null
    ) {
        // Callbacks that arrive after the fragment is removed are dropped before
        // viewLifecycleOwner is touched.
        if (!isAdded) return
        // Type 6 is driven by the AiLooksDialogEvent flow instead.
        if (nudgeEvent?.nudgeItem?.nudgeType == 6) return
        viewLifecycleOwner.lifecycleScope.launch {
            when (type) {
                1 -> {
                    // Starts the interval later reported as timeSince.
                    startTimeMillis = System.currentTimeMillis()
                    getNudgeViewModel().onNudgeShown()
                    getNudgeViewModel().logNudgeShown(nudgeEvent?.nudgeItem?.id)
                    if (nudgeEvent?.nudgeItem?.nudgeType == 5) {
                        // Only the first age page triggers onFirstPageShown; pageShow then copies
                        // the item's page number.
                        if (nudgeEvent?.nudgeItem?.nudgePageShow == 1) {
                            getNudgeViewModel().onFirstPageShown()
                        }
                        nudgeEvent?.nudgeItem?.nudgePageShow?.let { pageShow = it }
                    }
                }

                2 -> {
                    // Order matters: the selection is stored and the subscription changed before
                    // analytics reads them, and dismissal comes last.
                    primarySelectedItems = lastSelectedItem
                    subscribeLanguage(2)
                    handleCtaAction(2)
                    trackNudgeAnalytics("primary_cta")
                    dismissAllowingStateLoss()
                }

                3 -> {
                    subscribeLanguage(3)
                    handleCtaAction(3)
                    trackNudgeAnalytics("secondary_cta")
                    dismissAllowingStateLoss()
                }

                5 -> {
                        secondarySelectedItems = lastSelectedItem
                        if (nudgeEvent?.nudgeItem?.nudgeType == 5) {
                            // If the answer contains the first ageList entry, the nudge finishes
                            // at once; otherwise page 2 opens. For example, with ageList
                            // ["A","B"], a selection of ["A"] dismisses and ["B"] advances. A null
                            // ageList compares against "".
                            if (secondarySelectedItems?.contains(
                                    nudgeEvent?.nudgeItem?.nudgeMeta?.ageList?.get(0) ?: ""
                                ) == true
                            ) {
                                getNudgeViewModel().onNudgeActioned(nudgeEvent?.nudgeItem?.id)
                                trackNudgeAnalytics("secondary_cta")
                                pageShow = 1
                                dismissAllowingStateLoss()

                            } else {
                                // Written back into the item so later checks of nudgePageShow see
                                // page 2.
                                nudgeEvent?.nudgeItem?.nudgePageShow = 2
                                pageShow = 2
                                getNudgeViewModel().onNextPageShown(nudgeEvent?.nudgeItem?.id)
                                updateSelectionLabels()
                                getNudgeViewModel().showNextPage()
                            }
                        }
                    }
                }
            }

    }

    /**
     * Runs only for type 2 nudges with a non-empty langId.
     */
    private suspend fun subscribeLanguage(type: Int) {
        val langId = nudgeEvent
            ?.nudgeItem
            ?.takeIf { it.nudgeType == 2 }
            ?.nudgeMeta
            ?.langId
            ?.takeIf(String::isNotEmpty)
            ?: return

        val language = getProfileViewModel().getLanguage(langId)

        // No change is made unless the language reports isSubscriptionModifiable.
        if (!language.isSubscriptionModifiable) return

        // Each branch checks the current state first, so repeated taps do not subscribe or
        // unsubscribe twice.
        when (type) {
            2 -> {
                if (!getProfileViewModel().isSubscribed(langId)) {
                    getProfileViewModel().subscribe(langId)
                }
            }

            3 -> {
                if (getProfileViewModel().isSubscribed(langId)) {
                    getProfileViewModel().unsubscribe(langId)
                }
            }
        }
    }

    /**
     * The first matching branch wins. Action 4 from itemSelected, which only runs for type 1
     * nudges, matches none of these branches.
     */
    private fun handleCtaAction(actionType: Int) {
        when {
            nudgeEvent?.nudgeItem?.nudgeType == 1 && actionType == 2 -> {
                getNudgeViewModel().onNudgeActioned(nudgeEvent?.nudgeItem?.id)
                return
            }

            nudgeEvent?.nudgeItem?.nudgeType == 2 -> {
                getNudgeViewModel().onNudgeActioned(nudgeEvent?.nudgeItem?.id)
                return
            }

            nudgeEvent?.nudgeItem?.nudgeType == 4 && actionType == 2 -> {
                getNudgeViewModel().onNudgeActioned(nudgeEvent?.nudgeItem?.id)
                return
            }

            nudgeEvent?.nudgeItem?.nudgeType == 3 -> {
                when (actionType) {
                    2 -> getNudgeViewModel().onNudgeActioned(nudgeEvent?.nudgeItem?.id)
                    // The secondary CTA counts as actioned only when compCta2 is true.
                    3 -> if (nudgeEvent?.nudgeItem?.nudgeMeta?.compCta2 == true) {
                        getNudgeViewModel().onNudgeActioned(nudgeEvent?.nudgeItem?.id)
                    }
                }
                return
            }

            // The age primary CTA also pushes the selection labels to the view model and submits
            // them.
            nudgeEvent?.nudgeItem?.nudgeType == 5 && actionType == 2 -> {
                getNudgeViewModel().onNudgeActioned(nudgeEvent?.nudgeItem?.id)
                updateSelectionLabels()
                getNudgeViewModel().submitSelection()
            }
        }
    }

    /**
     * Toggles one language for type 1 nudges and shows a formatted message with the language's
     * display name.
     */
    private fun itemSelected(model: SubscriptionModel) {
        val id = model.id
        viewLifecycleOwner.lifecycleScope.launch {
            if (nudgeEvent?.nudgeItem?.nudgeType != 1) return@launch
            // Languages that are not modifiable only get an explanatory message; their
            // subscription is left as it is.
            if (!model.isModifiable) {
                followMessage.value = String.format(
                    if (model.isSubscribed) {
                        getString(R.string.glance_language_unfollowable_text)
                    } else {
                        getString(R.string.glance_language_followable_text)
                    },
                    model.displayName
                )
                return@launch
            }
            if (getProfileViewModel().isSubscribed(id)) {
                getProfileViewModel().unsubscribe(id)
                handleCtaAction(4)
                followMessage.value = String.format(
                    getString(R.string.glance_language_unfollowed_text),
                    model.displayName
                )
            } else {
                getProfileViewModel().subscribe(id)
                handleCtaAction(4)
                followMessage.value = String.format(
                    getString(R.string.glance_language_followed_text),
                    model.displayName
                )
            }
            // This collector keeps updating selectedItemsText for as long as the flow emits within
            // the view lifecycle, for example "[en, hi]" after following both; each toggle starts
            // another collector.
            getProfileViewModel().languagesFlow().collect { list ->
                selectedItemsText =
                    list.filter { it.isSubscribed }.map { it.id }.toString()
            }
        }
    }

    companion object
}
