package com.dorririx.platform.onboarding

import android.content.Context
import com.dorririx.common.utils.AppContextHolder

/** Counts how often each live page was opened (preferences `live_onboarding`), for the onboarding tips. */
class OnboardingHelper {
    fun onPageOpened(page: String) {
        val prefs = AppContextHolder.application.getSharedPreferences("live_onboarding", Context.MODE_PRIVATE)
        prefs.edit().putInt(page, prefs.getInt(page, 0) + 1).apply()
    }
}
