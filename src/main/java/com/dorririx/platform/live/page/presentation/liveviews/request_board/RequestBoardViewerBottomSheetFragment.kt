/*
 * Shows a request board in a bottom sheet dialog whose content is a Compose page driven by
 * RequestBoardViewerViewModel. Callers get the fragment from newInstance, which reuses one shared
 * instance and stores the board data, intro flag and channel and stream ids as arguments. onCreate
 * copies those into the view model's uiState and, if logger is already set, sends an animation
 * impression event. The fragment implements its own vote, close and timer callbacks and passes
 * them to the Compose page. The close paths end in closeSheet, which clears the shared instance
 * and either dismisses the dialog or reports the close to listener.
 */
package com.dorririx.platform.live.page.presentation.liveviews.request_board

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.analytics_api.data.events.ImpressionEvent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.core.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardItem
import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardWrapper
import com.dorririx.core.util.AnalyticsTracker
import com.dorririx.core.util.AppSession
import com.selrofen.app.ui.deactivation.BottomSheetShowListener
import com.dorririx.platform.R
import com.dorririx.platform.presentation.compose.pages.request_board.rbViewerMainPage
import com.dorririx.platform.presentation.viewmodel.RequestBoardViewerViewModel
import java.util.concurrent.TimeUnit

class RequestBoardViewerBottomSheetFragment : BottomSheetDialogFragment(), RequestBoardViewerActions {

    private val viewModel: RequestBoardViewerViewModel by viewModels()

    /**
     * The fragment itself, so the lambdas handed to the Compose page are the
     * RequestBoardViewerActions overrides below.
     */
    private val viewListener : RequestBoardViewerActions by lazy { this }

    /**
     * Resolved lazily on first use, which is either composition in setContent or a vote click.
     */
    private val featureRegistry : LiveFeatureRegistry by lazy {
        (FeatureRegistriesComponentHolder.getFeatureRegistries() as FeatureRegistriesComponent).liveFeatureRegistry()
    }

    /**
     * These are plain fields, not arguments, so a fragment the system recreates starts with both
     * of them null and skips callbacks and analytics.
     */
    var listener: RequestBoardCallback? = null
    var logger: RequestBoardViewerLogger? = null


    companion object {
        // Single shared sheet; cleared again when the sheet is closed.
        var sharedInstance: RequestBoardViewerBottomSheetFragment? = null

        fun newInstance(
            data: RequestBoardWrapper,
            shouldPlayIntro : Boolean,
            channelId: String,
            streamId : String
        ): RequestBoardViewerBottomSheetFragment {
            // If the shared instance is already added, it is returned as is, and the new data,
            // intro flag and ids passed here are not applied to it.
            val instance = sharedInstance
                ?: RequestBoardViewerBottomSheetFragment().also { sharedInstance = it }
            if (instance.isAdded)
                return instance
            // These keys must match the ones onCreate reads back.
            instance.arguments = Bundle().apply {
                putParcelable("ADD_RB_DATA", data)
                putBoolean("SHOULD_PLAY_INTRO_LOTTIE", shouldPlayIntro)
                putString("CHANNEL_ID", channelId)
                putString("STREAM_ID", streamId)
            }
            return instance
        }
    }



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.RequestBoardSheetDialogTheme
    }

    fun closeSheet() {
        // Cleared first so the next newInstance builds a fresh fragment. onDismiss calls back into
        // this method, and the isShowing check stops the dialog being dismissed a second time and
        // the close being reported twice.
        sharedInstance = null
        // A user close runs dismiss, then onDismiss, then this method a second time. By then the
        // dialog is no longer showing, so the second call reaches the listener report.
        if (dialog?.isShowing == true) {
            dismiss()
            return
        }

        // The board's current duration is reported, or 0 when uiState holds no wrapper yet.
        listener?.onCloseClicked?.invoke(
            viewModel.uiState.value.requestBoardWrapper?.currentDuration ?: 0L,
            viewModel.isWinner
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requestBoardData = arguments?.getParcelable<RequestBoardWrapper>("ADD_RB_DATA")
        // getBoolean gives false for a missing key, so playIntroAnimation is null only when
        // arguments is null. Otherwise the impression event is sent with Animation played set to
        // Yes or No.
        val playIntroAnimation = arguments?.getBoolean("SHOULD_PLAY_INTRO_LOTTIE")
        val channelId = arguments?.getString("CHANNEL_ID")
        val streamId = arguments?.getString("STREAM_ID")
        playIntroAnimation?.let { shouldPlay ->
            viewModel.uiState.value = viewModel.uiState.value.copy(isIntroLottie = shouldPlay, shouldShowLottie = shouldPlay)
            logger?.apply {
                val eventTraits = mapOf(
                    "rb_launchId" to buildLaunchId(requestBoardId, startTime),
                    "user_id" to AppSession.getInstance().userId,
                    "Animation played" to if (shouldPlay) "Yes" else "No",
                    "timestamp" to startTime.toString(),
                    "current_timestamp" to System.currentTimeMillis().toString(),
                    "chid" to contentId,
                    "stid" to contentType
                )
                val event = ImpressionEvent(
                    eventType = "impression",
                    eventSubCategory = "live",
                    params = eventTraits,
                    eventCategory = "RB_Animation",
                    eventAction = "live_feed",
                    trainingWorkspaceId = sessionId
                )
                analyticsManager.track(event)
            }
        }
        viewModel.uiState.value = viewModel.uiState.value.copy(
            channelId = channelId,
            streamId = streamId,
            isTablet = context?.run {
                // The tablet flag uses the 600dp smallest-width threshold, so 600 counts as a
                // tablet and 599 does not. With no context it is false.
                resources.configuration.smallestScreenWidthDp >= 600
            } ?: false
        )
        // With no board data the sheet closes during onCreate, before any dialog exists.
        // closeSheet therefore skips dismiss and reports the close to the listener with a duration
        // of 0.
        if (requestBoardData != null)
            viewModel.updateBoard(requestBoardData)
        else {
            viewModel.report("RB wrapper data is null when read from arguments")
            closeSheet()
        }
     }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {

            // Posted so it runs after the view is attached, when the dialog's design_bottom_sheet
            // container can be found. Clearing its background leaves only what the Compose content
            // draws.
            post {
                val bg = this@RequestBoardViewerBottomSheetFragment.dialog
                    ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                bg?.setBackgroundColor(Color.TRANSPARENT)
            }

            setContent {
                // Read inside setContent, so it is checked again on each recomposition.
                val isDorririxOnlyEnabled = featureRegistry.dorririxOnlyFeature.isEnabled()
                rbViewerMainPage(
                    viewModel,
                    true,
                    isDorririxOnlyEnabled,
                    logger,
                    viewListener.onVoteClicked,
                    viewListener.onCloseClicked,
                    viewListener.onTimerCompleted
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // closeSheet runs before the framework's own dismiss handling.
        closeSheet()
        super.onDismiss(dialog)
    }

    /**
     * Offline clicks only show a toast, and clicks on items that are already voted do nothing. In
     * every case the click event below is still logged.
     */
    override val onVoteClicked: (itemIndex: Int, item: RequestBoardItem, isFromLineItem : Boolean) -> Unit
        get() = { itemIndex , item, isFromLineItem ->
        if(!AnalyticsTracker.isNetworkAvailable()) {
            Toast.makeText(context, getString(R.string.no_internet_msg), Toast.LENGTH_SHORT).show()
        }
        else if(item.voted.not()){
            // Logged-in premium non-winners are handed over to the listener instead of voting here
            if (AppSession.getInstance().isLoggedIn && viewModel.isPremium && !viewModel.isWinner
                && featureRegistry.dorririxOnlyFeature.isEnabled()){
                // The sheet is closed before the listener is told, so the hand-off happens with
                // the shared instance already cleared.
                closeSheet()
                 listener?.onVoteRequested?.invoke(viewModel.isWinner, viewModel.isPremium)
            } else {
                // The item is marked voted before the request is sent. The lambda passed to
                // submitVote runs on failure and shows a toast.
                viewModel.setItemVoted(itemIndex, true)
                viewModel.submitVote(itemIndex) {
                    Toast.makeText(context, getString(R.string.vote_failed_error_message), Toast.LENGTH_SHORT).show()
                }
            }
        }

        logger?.apply {
        // For example, with startTime ten seconds before the click, RB_Timercount is "10". With a
        // null startTime the count is measured from 0 instead.
        val eventTraits = mapOf(
            "rb_launchId" to buildLaunchId(requestBoardId, startTime),
            "user_id" to AppSession.getInstance().userId,
            "RB_Item" to item.name,
            "Button_Status" to if(item.voted) "Active" else "Inactive",
            "click_cta" to "RB_Votebutton",
            "RB_Timercount" to TimeUnit.MILLISECONDS.toSeconds(
                System.currentTimeMillis() - (startTime ?: 0L)
            ).toString(),
            "timestamp" to startTime.toString(),
            "current_timestamp" to System.currentTimeMillis().toString(),
            "source_click" to if(isFromLineItem) "line_item" else ""
        )

        val event = ClickEvent(
            eventType = "click",
            eventSubCategory = "live",
            params = eventTraits,
            eventCategory = "RB_Votebutton",
            eventAction = "live_feed",
            streamId = contentType,
            channelId = contentId,
            trainingWorkspaceId = sessionId
        )
        analyticsManager.track(event)
    }
    }

    override val onCloseClicked: (timerCount : Long, isFirstDialog : Boolean) -> Unit
        get() = { timerCount, isFirstDialog ->

        dismiss()

        logger?.apply {
            watchEndMillis = System.currentTimeMillis()
            exitSource = "Force close"
            reportViewership()
        }

    }

    override val onTimerCompleted: () -> Unit
        get() = {
        if (dialog?.isShowing == true) {
            logger?.apply {
                watchEndMillis = System.currentTimeMillis()
                exitSource = "Auto close"
                reportViewership()
            }
        }
        closeSheet()
    }
}
