package com.dorririx.platform.live.page.presentation.navigator

import android.app.AlertDialog
import android.os.Bundle
import com.dorririx.common.appinit.LanguageModel
import com.dorririx.common.guestlogin.view.GLBottomSheet
import com.dorririx.common.guestlogin2.LoginRequireAction
import com.dorririx.platform.live.languageSelection.LanguageSelectionListener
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

    /** The language prompt: the languages picked are saved, a skip keeps English (or the first one offered). */
    fun showLanguageFragment(languages: List<LanguageModel>, listener: LanguageSelectionListener) {
        if (languages.isEmpty()) return
        val picked = BooleanArray(languages.size) { languages[it].code == "en" }
        AlertDialog.Builder(page.requireContext())
            .setMultiChoiceItems(languages.map { it.title ?: it.code }.toTypedArray(), picked) { _, i, on -> picked[i] = on }
            .setPositiveButton("Save") { _, _ -> listener.onLanguagesSelected(languages.filterIndexed { i, _ -> picked[i] }) }
            .setNegativeButton("Skip") { _, _ -> listener.onSkipped(languages.firstOrNull { it.code == "en" } ?: languages[0]) }
            .show()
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
