/*
 * Shows a bottom-sheet nudge whose content depends on the nudge type carried in the fragment's
 * arguments, and turns the user's taps into subscription changes, nudge-completion updates and one
 * analytics event. onCreateView reads the arguments and takes its dependencies from the hosting
 * BubblesActivity's component before setting the Compose content. The composables call back into
 * ctaSelected, which runs its work in the view lifecycle scope, then subscribeLanguage,
 * handleNudgeAction and saveSelections. sendAnalytics is shared by the CTA, back, outside-tap and
 * pause paths. Only the first of these to run per loaded nudge sends an event.
 */
package glance.ui.sdk.bubbles.views

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import glance.internal.sdk.commons.util.NetworkUtil
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.NudgeMetaResponse
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.sdk.analytics.eventbus.events.engagement.GlobalNudgeAnalyticDao
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent.BubbleComponentImpl
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.nudge.NudgeEvent
import glance.ui.sdk.profile.data.SubscriptionModel
import glance.ui.sdk.profile.presentation.ProfileViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class ActionBottomNudgeFragment : BottomSheetDialogFragment() {

    /**
     * Read from the "nudge_bundle" argument in loadArguments. Every branch reads it through safe
     * calls, so a missing argument renders nothing and reports null ids.
     */
    internal var nudgeEvent: NudgeEvent? = null

    // For analytics
    private var startTimeMillis: Long = 0L
    /**
     * Set when the event is sent. Dwell time is endTimeMillis minus startTimeMillis: a start of
     * 1000 and an end of 4500 give 3500 ms.
     */
    private var endTimeMillis: Long = 0L

    /**
     * Latch for sendAnalytics, so that a CTA followed by onPause sends one event, not two.
     * loadArguments clears it.
     */
    private var analyticsReported = false

    @Inject
    lateinit var analyticsManager: AnalyticsEventBus

    /**
     * Filled while the type 1 nudge composes. sendAnalytics uses it as the fallback list of
     * subscribed language ids.
     */
    private var subscriptionState: State<List<SubscriptionModel>>? = null
    private var selectedLanguages: List<String>? = null
    private var selectedAges: List<String>? = null
    /**
     * Set by the age/gender item callback and cleared once selections are saved. It is reported as
     * "true" or "false" for type 5 nudges.
     */
    private var ageNudgeShown:Boolean= false
    /**
     * Compose state shown under the language list. Writing it from the click coroutine recomposes
     * the message.
     */
    private val statusText = mutableStateOf("")
    /**
     * Latest subscribed-id list formatted with List.toString, for example "[a, b]". When it is not
     * empty, sendAnalytics prefers it over subscriptionState.
     */
    private var selectedItemsText = ""
    /**
     * Page number sent with analytics. It starts at 1 and becomes 2 when the age step moves on in
     * ctaSelected.
     */
    private var nudgePageShow = 1

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var defaultContext: CoroutineContext

    @Inject
    lateinit var ioContext: CoroutineContext

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    @Inject
    lateinit var configApi: ConfigApi

    /**
     * Shared with the host activity's scope. The factory lambda runs on first access, so the
     * instance injected in onCreateView must be in place by then.
     */
    private val bubbleViewModel: BubbleViewModel by activityViewModels { viewModelFactory }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses go through the dialog, so they are reported as "device_back" before the
        // sheet is dismissed.
        return object : BottomSheetDialog(requireActivity(), R.style.CustomBottomSheetDialog) {
            @SuppressLint("GestureBackNavigation")
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                super.onBackPressed()
                sendAnalytics("device_back")
                dismiss()
            }
        }.also {
            it.setOnShowListener(NudgeShowListener(this))
        }
    }

    /**
     * ctaType codes: 1 is render, 2 is primary, 3 is secondary and 5 is age selected. Any other
     * code does nothing. The isAdded check returns early before viewLifecycleOwner is touched on a
     * detached fragment.
     */
    internal fun ctaSelected(ctaType: Int, selectedItem: List<String>? = null, dontShowAgain: Boolean = false) {
        if (!isAdded) return
        viewLifecycleOwner.lifecycleScope.launch {
            when (ctaType) {
                // Nudge rendered
                1 -> {
                    // Rendering marks the start of the dwell time. Without a render callback,
                    // startTimeMillis stays 0.
                    startTimeMillis = System.currentTimeMillis()
                    bubbleViewModel.updateNudgeRenderCountAndTime(nudgeEvent?.nudgeItem?.id)
                    if (nudgeEvent?.nudgeItem?.nudgeType == 5) {
                        if (nudgeEvent?.nudgeItem?.nudgePageShow == 1) {
                            // For the age/gender nudge, old stored nudge data is cleared only when
                            // it opens on its first page.
                            bubbleViewModel.removeOldNudgeData(configApi)
                        }
                        nudgeEvent?.nudgeItem?.nudgePageShow?.let {
                            nudgePageShow = it
                        }
                    }
                }
                // Primary CTA
                2 -> {
                    // The selected list is stored before the action runs. A type 4 nudge reports
                    // it as its action list, and saveSelections later reads its first element.
                    selectedLanguages = selectedItem

                    // subscribeLanguage changes nothing unless the nudge is type 2. It runs before
                    // handleNudgeAction so the subscription change happens before the nudge is
                    // marked complete.
                    subscribeLanguage(2)
                    handleNudgeAction(2)

                    sendAnalytics("primary_cta")
                    dismissNudge()
                }
                // Secondary CTA
                3 -> {
                    subscribeLanguage(3)
                    handleNudgeAction(3)
                    // With "Don't show this again" ticked (age and gender) it completes the nudge too.
                    if (dontShowAgain) bubbleViewModel.updateNudgeCompleted(nudgeEvent?.nudgeItem?.id)

                    sendAnalytics("secondary_cta")
                    dismissNudge()
                }
                // Age selected
                5 -> {
                    selectedAges = selectedItem
                    if (nudgeEvent?.nudgeItem?.nudgeType == 5) {
                        selectedAges?.let {
                            // The selection is checked against the first age in the nudge meta. If
                            // they match, the nudge completes at once and closes, and
                            // return@launch skips the second page.
                            val value = nudgeEvent?.nudgeItem?.nudgeMeta?.ageList?.firstOrNull() ?: ""
                            if(it.contains(value)){
                                ageNudgeShown = false
                                bubbleViewModel.updateNudgeCompleted(nudgeEvent?.nudgeItem?.id)

                                sendAnalytics("secondary_cta")
                                nudgePageShow = 1
                                dismissNudge()
                                return@launch
                            }
                        }
                        // No match moves the nudge to page 2. Both the event's item and the local
                        // counter are updated so the UI and analytics agree, and the page number
                        // is then persisted.
                        nudgeEvent?.nudgeItem?.nudgePageShow = 2
                        nudgePageShow =2
                        bubbleViewModel.updateNudgePageNumber(nudgeEvent?.nudgeItem?.id)

                        saveSelections()
                        bubbleViewModel.sendAgeData()
                    }
                }
            }
        }
    }

    /**
     * If the context is not an Activity, the DisplayMetrics keep their default height of 0 and the
     * method returns 0.
     */
    internal fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()

        (context as? Activity)?.let { activity ->
            activity.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        }
        return displayMetrics.heightPixels
    }

    /**
     * A tap outside cancels the sheet, and this reports it. The report is skipped if another exit
     * was already sent.
     */
    override fun onCancel(dialog: DialogInterface) {
        sendAnalytics("tap_outside")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments are loaded before the Compose content is set, because renderNudge branches on
        // nudgeEvent.
        loadArguments()

        val activity = activity
        // Dependencies are assigned by hand from the activity's component. When the host is not a
        // BubblesActivity, the lateinit fields stay unset and throw on first use.
        if (activity is BubblesActivity) {
            val component = activity.getBubblesComponent() as BubbleComponentImpl
            analyticsManager = component.analyticsManagerProvider.get()
            viewModelFactory = component.viewModelFactory
            defaultContext = component.computeContextProvider.get()
            ioContext = component.ioContextProvider.get()
            profileViewModel = component.createProfileViewModel()
            configApi = component.coreDependencies.configApi()
        }

        val composeView = ComposeView(requireContext())

        composeView.setContent {
            renderNudge()
        }
        return composeView
    }


    //Based on nudgeType
    @Composable
    private fun renderNudge() {
        // Type 1 lists languages, types 2 and 3 share a confirmation layout, type 4 picks
        // sub-categories and type 5 asks for age and gender. Any other type renders nothing.
        when ( nudgeEvent?.nudgeItem?.nudgeType){
            // Language selection
            1 -> {
                // The initial empty list means the first frame shows no languages until the flow
                // emits. Each emission recomposes this branch and copies the list into a fresh
                // SnapshotStateList.
                subscriptionState = profileViewModel.languagesFlow().collectAsState(initial = emptyList())

                val multipleSelectionEnabled = SnapshotStateList<SubscriptionModel>()
                multipleSelectionEnabled.addAll(subscriptionState?.value?: emptyList())

                LanguageSelectionNudge(
                    nudgeEvent = nudgeEvent,
                    filteredItems = multipleSelectionEnabled,
                    itemClicked = { language ->
                        viewLifecycleOwner.lifecycleScope.launch {
                            val langId = language.id
                            if (nudgeEvent?.nudgeItem?.nudgeType == 1) {
                                // Languages that cannot be modified only get an explanatory
                                // message, and their subscription is left as it is.
                                if(!language.isModifiable){
                                    statusText.value = if(language.isSubscribed){
                                        String.format(
                                            getString(R.string.glance_language_unfollowable_text),
                                            language.displayName
                                        )
                                    }
                                    else {
                                        String.format(
                                            getString(R.string.glance_language_followable_text),
                                            language.displayName
                                        )
                                    }
                                    return@launch
                                }
                                else{
                                    if (!profileViewModel.isSubscribed(langId)) {
                                        profileViewModel.subscribe(langId)
                                        // Result 4 completes only a type 2 nudge in
                                        // handleNudgeAction, so inside this type 1 branch it does
                                        // not complete the nudge.
                                        handleNudgeAction(4)
                                        statusText.value = String.format(
                                            getString(R.string.glance_language_followed_text),
                                            language.displayName
                                        )
                                    } else {
                                        profileViewModel.unsubscribe(langId)
                                        handleNudgeAction(4)

                                        statusText.value = String.format(
                                            getString(R.string.glance_language_unfollowed_text),
                                            language.displayName
                                        )
                                    }
                                }
                                // Collect the flow only to update the SubscriptionModel subscription statuses for logging.
                                profileViewModel.languagesFlow().collect { list ->
                                    selectedItemsText = list.filter { it.isSubscribed }.map { it.id }.toString()
                                }
                            }
                        }
                    },
                    ctaClicked = { ctaType -> ctaSelected(ctaType) },
                    messageState = statusText
                )
            }
            // Language confirmation
            2, 3 -> {
                LanguageConfirmationNudge(
                    nudgeEvent = nudgeEvent,
                    ctaClicked = { ctaType -> ctaSelected(ctaType) }
                )
            }
            // Sub-category selection
            4 -> {
                SubCatNudgeView(
                    event = nudgeEvent,
                    ctaClicked = { ctaType, selectedItem -> ctaSelected(ctaType, selectedItem) }
                )
            }
            // Age and gender
            5 -> {
                RenderAgeAndGenderNudge(
                    event = nudgeEvent,
                    ctaClicked = { ctaType, selectedItem, dontShowAgain -> ctaSelected(ctaType, selectedItem, dontShowAgain) },
                    itemSelected = {
                        if (nudgeEvent?.nudgeItem?.nudgeType == 5) {
                            ageNudgeShown = true
                        }
                    }
                )
            }
            else -> {
                //Unknown type
            }
        }
    }


    /**
     * Any pause, such as the user leaving the activity, is reported as "ls_exit" if nothing was
     * reported yet, and closes the sheet.
     */
    override fun onPause() {
        super.onPause()
        sendAnalytics("ls_exit")
        dismissNudge()
    }

    /**
     * Clearing analyticsReported here lets a newly loaded nudge send its own event. From API 33
     * on, the typed getParcelable overload is used.
     */
    internal fun loadArguments() {
        arguments?.let {
            analyticsReported = false
            nudgeEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("nudge_bundle", NudgeEvent::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("nudge_bundle")
            }
        }
    }

    /**
     * Only the first element of each selection list is stored. With both lists null or empty,
     * nothing is saved and ageNudgeShown keeps its value.
     */
    private fun saveSelections() {
        //Save all user choices
        if(!selectedAges.isNullOrEmpty() || !selectedLanguages.isNullOrEmpty()){
            if (selectedAges != null) {
                if (selectedAges!!.size > 0){
                    val selectedAge = selectedAges!![0].toString()
                    bubbleViewModel.saveAgeNudgeData(configApi, selectedAge)
                }
            }

            if (selectedLanguages != null) {
                if(selectedLanguages!!.size>0){
                    val selectedLanguage = selectedLanguages!![0].toString()
                    bubbleViewModel.saveGenderNudgeData(configApi, selectedLanguage)
                }
            }

            ageNudgeShown = false

        }
    }

    /**
     * The flag is set before the context check, so a call with no context also uses up the single
     * report for this nudge.
     */
    private fun sendAnalytics(ctr: String) {

        var actionType = ctr
        if (analyticsReported) return
        analyticsReported = true

        context?.let {
            endTimeMillis = System.currentTimeMillis()
            val bubbleViewModel = this.bubbleViewModel
            // For the age/gender nudge, both CTAs are reported with the same action type "cta",
            // and ctrString stays empty.
            if ((nudgeEvent?.nudgeItem?.nudgeType == 5) && (ctr == "primary_cta" || ctr == "secondary_cta"))
                actionType = "cta"

            val dwellTime = endTimeMillis - startTimeMillis
            val networkType = NetworkUtil.getNetworkType().name
            val nudgeId = nudgeEvent?.nudgeItem?.id
            val nudgeType = nudgeEvent?.nudgeItem?.nudgeType
            val open = startTimeMillis
            val close = endTimeMillis
            // For example, subscribed ids a and b give "[a, b]". A null subscriptionState yields
            // the text "null" through the nullable toString.
            val numberOfActionTaken = if (nudgeEvent?.nudgeItem?.nudgeType == 1) {
                if(selectedItemsText.isNotEmpty()){
                    selectedItemsText
                }
                else{
                    subscriptionState?.value
                        ?.filter { it.isSubscribed }
                        ?.map { it.id }.toString()
                }
            } else when (nudgeEvent?.nudgeItem?.nudgeType) {
                4 -> {
                    selectedLanguages.toString()
                }
                5 -> {
                    ageNudgeShown.toString()
                }
                else -> ""
            }
            val ctrString = if(nudgeEvent?.nudgeItem?.nudgeType == 5) {
                ""
            } else when(ctr){
                "primary_cta" -> {
                    // The CTA label is read from the nudge meta for the CTA that was tapped. Its
                    // nullable toString gives "null" when the meta is missing.
                    nudgeEvent?.nudgeItem?.nudgeMeta?.cta1.toString()
                }
                "secondary_cta" -> {
                    nudgeEvent?.nudgeItem?.nudgeMeta?.cta2.toString()
                }
                else -> ""
            }
            val glanceId = nudgeEvent?.glanceId
            val position = nudgeEvent?.position
            
            val nudgePage = nudgePageShow.toString()
            val globalNudgeAnalyticDao = GlobalNudgeAnalyticDao(null,actionType,
                glanceId, dwellTime, networkType, nudgeId, nudgeType, position, close, open, numberOfActionTaken, ctrString, nudgePage
            )
            bubbleViewModel.analytics.globalNudgeEvent(globalNudgeAnalyticDao)
        }
    }

    /**
     * Runs only for a type 2 nudge with a non-empty langId whose language can be modified. Result
     * 2 subscribes and result 3 unsubscribes, and each checks the current state first, so
     * repeating a call has no extra effect.
     */
    private suspend fun subscribeLanguage(result:Int) {
        val nudgeType = nudgeEvent?.nudgeItem ?: return

        if(nudgeType.nudgeType != 2){
            return
        }

        val langId = nudgeEvent?.nudgeItem?.nudgeMeta?.langId ?: ""
        if(langId.isEmpty())
            return

        val language = profileViewModel.getLanguage(langId)
        // No change is made unless the language reports isSubscriptionModifiable.
        if(!language.isSubscriptionModifiable()){
            return
        }

        if (result == 2) {
                if(!profileViewModel.isSubscribed(langId)) {
                    profileViewModel.subscribe(langId)
                }
        }
        else if (result == 3) {
                if(profileViewModel.isSubscribed(langId)) {
                    profileViewModel.unsubscribe(langId)
                }
        }
    }

    private fun handleNudgeAction(result: Int) {

        // The when below takes the first branch that matches. Any nudge of type 2 therefore
        // completes whatever the result.
        val nudgeType = nudgeEvent?.nudgeItem?.nudgeType
        val nudgeToUpdate = nudgeEvent?.nudgeItem
        val bubbleViewModel = this.bubbleViewModel

        // Completion rules by nudge type. Types 1, 4 and 5 complete only on the primary CTA (5 on a
        // secondary one too with "Don't show this again" ticked, in ctaSelected). Type 2 completes
        // on any result. Type 3 completes on primary, and on secondary only when
        // compCta2 is true. Result 4 (a language toggle) completes only type 2.
        when {
            nudgeType == 1 && result == 2 -> {
                bubbleViewModel.updateNudgeCompleted(nudgeToUpdate?.id)
            }
            nudgeType == 2 -> {
                bubbleViewModel.updateNudgeCompleted(nudgeToUpdate?.id)
            }
            nudgeType == 4 && result == 2  -> {
                bubbleViewModel.updateNudgeCompleted(nudgeToUpdate?.id)
            }
            nudgeType == 3 -> {
                if (result == 2) {
                    bubbleViewModel.updateNudgeCompleted(nudgeToUpdate?.id)
                } else if (result == 3) {
                    val nudgeMeta: NudgeMetaResponse? = nudgeEvent?.nudgeItem?.nudgeMeta
                    if (nudgeMeta?.compCta2 == true) {
                        bubbleViewModel.updateNudgeCompleted(nudgeToUpdate?.id)
                    }
                }
            }
            // A primary CTA on the age/gender nudge also saves the current selections and then
            // sends the gender data.
            nudgeType == 5 && result == 2 -> {
                bubbleViewModel.updateNudgeCompleted(nudgeToUpdate?.id)
                saveSelections()
                bubbleViewModel.sendGenderData()
            }
        }
    }

    private fun dismissNudge() {
        dismiss()
    }
    companion object {
    }

}
