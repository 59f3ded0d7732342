package com.dorririx.platform.live.page.presentation.navigator

import android.os.Bundle
import androidx.activity.ComponentDialog
import androidx.compose.ui.platform.ComposeView
import com.dorririx.common.appinit.LanguageModel
import com.dorririx.common.guestlogin.view.GLBottomSheet
import com.dorririx.common.guestlogin2.LoginRequireAction
import com.dorririx.platform.live.languageSelection.LanguageSelectionListener
import com.dorririx.platform.live.languageSelection.LanguageSelectionPage
import com.dorririx.platform.live.page.presentation.fragment.LivePageFragment
import com.dorririx.platform.live.profile.presentation.fragment.ProfileFragment

/** Opens what the live page shows over its streams: the sign-in prompt, the language prompt, a profile. */
class LivePageNavigator(private val page: LivePageFragment) {
    /** The guest sign-in prompt; once a user signs in the page's waiting action runs ([LiveSharedViewModel.userLoginLiveData]). */
    fun showLoginFragment() {
        GLBottomSheet(page.requireActivity(), page).requireGuestLogin(LoginRequireAction("continue")) {
            page.liveSharedViewModel.userLoginLiveData.value = true
        }
    }

    /** The language prompt: the first commit's [LanguageSelectionPage] in a dialog; Save hands the languages picked, Skip English. */
    fun showLanguageFragment(languages: List<LanguageModel>, listener: LanguageSelectionListener) {
        if (languages.isEmpty()) return
        val dialog = ComponentDialog(page.requireContext())
        dialog.setContentView(ComposeView(page.requireContext()).apply {
            setContent {
                LanguageSelectionPage(languages,
                    onSkipClicked = { dialog.dismiss(); listener.onSkipped(it) },
                    onSaveClicked = { dialog.dismiss(); listener.onLanguagesSelected(it) })
            }
        })
        dialog.show()
        listener.onImpression()
    }

    /** The profile of [handle] in the page's child container, over the streams. */
    fun showProfile(handle: String) {
        page.childFragmentManager.beginTransaction()
            .add(page.getChildContainerView().id, ProfileFragment().apply { arguments = Bundle().apply { putString("handle", handle) } }, "profile")
            .addToBackStack("profile")
            .commit()
    }
}
