/*
 * Carries out the live page's navigation on behalf of its fragment. Dialog fragments are shown
 * through the page's child fragment manager. Other fragments are added to the page's child
 * container with a back-stack entry, named by the tag or else the class's simple name. Results go
 * back to the page through its shared view model: a sign-in sets userLoginLiveData to true, and a
 * paid paywall sets pitaraConfig. The page must be attached, because requireActivity and
 * requireContext throw otherwise.
 */
package com.dorririx.platform.live.page.presentation.navigator

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.dorririx.common.appinit.LanguageModel
import com.dorririx.common.guestlogin.view.GLBottomSheet
import com.dorririx.common.guestlogin2.LoginRequireAction
import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardWrapper
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.languageSelection.LanguageSelectionListener
import com.dorririx.platform.live.languageSelection.LanguageSelectionPage
import com.dorririx.platform.live.page.presentation.fragment.LivePageFragment
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardCallback
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardViewerBottomSheetFragment
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardViewerLogger
import com.dorririx.platform.live.paywall.PaywallBottomSheetFragment
import com.dorririx.platform.live.paywall.data.PaywallConfigModel
import com.dorririx.platform.live.paywall.data.PaywallPitaraConfigModel
import com.dorririx.platform.live.profile.presentation.fragment.ProfileFragment
import com.dorririx.platform.live.selfie.data.models.SelfieModel

/**
 * Opens what the live page shows over its streams: the sign-in prompt, the language prompt, a profile, and what its
 * listener pieces open ([LiveNavigator]): sheets and pages, the request board, the paywall.
 */
class LivePageNavigator(private val page: LivePageFragment) : LiveNavigator {
    /**
     * Read from the page on every access, so it throws once the page is detached.
     */
    override val context: Context get() = page.requireActivity()

    /**
     * Looked up from the component holder on each access; nothing is cached here.
     */
    override val resourceProvider get() = PlatformComponentHolder.getComponent().resourceProvider()

    /** The guest sign-in prompt; once a user signs in the page's waiting action runs ([LiveSharedViewModel.userLoginLiveData]). */
    fun showLoginFragment() {
        GLBottomSheet(page.requireActivity(), page).requireGuestLogin(LoginRequireAction("continue")) {
            // This sets the LiveData's value directly, which LiveData allows only on the main
            // thread.
            page.liveSharedViewModel.userLoginLiveData.value = true
        }
    }

    /** The language prompt: the first commit's [LanguageSelectionPage] in a dialog; Save hands the languages picked, Skip English. */
    fun showLanguageFragment(languages: List<LanguageModel>, listener: LanguageSelectionListener) {
        // With an empty list, no dialog is shown and no impression is reported.
        if (languages.isEmpty()) return
        val dialog = ComponentDialog(page.requireContext())
        dialog.setContentView(ComposeView(page.requireContext()).apply {
            setContent {
                // Both buttons dismiss the dialog before handing their result to the listener.
                LanguageSelectionPage(languages,
                    onSkipClicked = { dialog.dismiss(); listener.onSkipped(it) },
                    onSaveClicked = { dialog.dismiss(); listener.onLanguagesSelected(it) })
            }
        })
        dialog.show()
        // The impression is reported right after show, once per call.
        listener.onImpression()
    }

    /** The profile of [handle] in the page's child container, over the streams. */
    fun showProfile(handle: String) = addFragment(ProfileFragment().apply { arguments = Bundle().apply { putString("handle", handle) } }, "profile")

    override fun openProfile(id: String) = showProfile(id)

    override fun showFragment(fragment: Fragment, tag: String?) {
        // A DialogFragment gets the tag, or its class's simple name when the tag is null. Any
        // other fragment goes through addFragment.
        if (fragment is DialogFragment) fragment.show(page.childFragmentManager, tag ?: fragment.javaClass.simpleName)
        else addFragment(fragment, tag)
    }

    override fun addFragment(fragment: Fragment, tag: String?) {
        // The same name serves as both the fragment's tag and its back-stack entry name, so back
        // removes exactly this addition.
        val name = tag ?: fragment.javaClass.simpleName
        page.childFragmentManager.beginTransaction()
            .add(page.getChildContainerView().id, fragment, name)
            .addToBackStack(name)
            .commit()
    }

    /**
     * Behaves exactly like showFragment.
     */
    override fun navigateTo(fragment: Fragment, tag: String?) = showFragment(fragment, tag)

    override fun showRequestBoard(data: RequestBoardWrapper, playIntro: Boolean, channelId: String, streamId: String,
                                  logger: RequestBoardViewerLogger?, callback: RequestBoardCallback?) {
        val sheet = RequestBoardViewerBottomSheetFragment.newInstance(data, playIntro, channelId, streamId)
        if (sheet.isAdded) return
        // Listener and logger are set on the sheet before it is shown, so the sheet has them from
        // its first callbacks.
        sheet.listener = callback
        sheet.logger = logger
        sheet.show(page.childFragmentManager, "request_board")
    }

    /**
     * Opens the same sheet as showRequestBoard, always with playIntro false.
     */
    override fun handleRequestBoardUpvote(data: RequestBoardWrapper, isMinimized: Boolean, channelId: String, streamId: String,
                                          logger: RequestBoardViewerLogger?, callback: RequestBoardCallback?) =
        showRequestBoard(data, false, channelId, streamId, logger, callback)

    /**
     * The config travels in the arguments under "paywall_config". showFragment then shows the
     * sheet as a dialog or adds it to the container, depending on its type.
     */
    override fun onJoinNow(model: PaywallConfigModel) =
        showFragment(PaywallBottomSheetFragment().apply { arguments = Bundle().apply { putParcelable("paywall_config", model) } }, "paywall")

    override fun onTransactionDone(model: PaywallPitaraConfigModel) {
        // Setting the shared value is what lets the page's observers pass the unlocked coins to
        // the stream.
        page.liveSharedViewModel.pitaraConfig.value = model
    }

    /**
     * The holder's provider must already be set when this runs; the selfie screen opens through
     * the injector that the provider returns.
     */
    override fun openSelfie(activity: Activity, config: SelfieModel) =
        PlatformComponentHolder.holder.provider!!.invoke().lockScreenInjector().openSelfie(activity, config)

    override fun onViewPaused() {
        // Closes the shared sheet only if one exists and is added; otherwise the call does
        // nothing.
        RequestBoardViewerBottomSheetFragment.sharedInstance?.takeIf { it.isAdded }?.closeSheet()
    }
}
