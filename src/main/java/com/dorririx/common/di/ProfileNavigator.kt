package com.dorririx.common.di

import android.content.Intent

/** What the host app does for the live profile and share screens. */
interface ProfileNavigator {
    fun isShareEnabled(): Boolean

    fun onShare()

    /** Starts an intent the share screens build; null when the host cannot start one. */
    fun intentLauncher(): ((Intent) -> Unit)?

    /** Takes the viewer to the host app's profile page. */
    fun navigateToProfile()
}
