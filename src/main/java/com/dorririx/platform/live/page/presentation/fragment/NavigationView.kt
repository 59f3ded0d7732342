package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.core.guestlogin.data.GuestLoginData
import com.dorririx.core.guestlogin.data.GuestLoginRequest

/**
 * The live page as its view listeners reach it: closing it, its own buttons, and the login gates
 * that run an action once the viewer is signed in. Written from the view-listener helpers that call it.
 */
interface NavigationView {
    /** False once the page's view is gone; actions that arrive then are dropped. */
    val isAttached: Boolean

    fun dismiss()

    fun refresh()

    fun setStatusBarColor(dark: Boolean)

    fun openMoreOptions()

    fun onWatchClicked()

    fun onStreamingStarted()

    /** Runs [action] when the page is dismissed; null clears it. */
    fun setOnDismissAction(action: (() -> Unit)?)

    /** Runs [action] once a signed-in user exists, asking for the login first when none does. */
    fun runWithLoginCheck(action: () -> Unit)

    fun runWithLogin(request: GuestLoginRequest, action: () -> Unit)

    fun runWithGuestLogin(data: GuestLoginData, action: () -> Unit)

    fun runAfterGuestLogin(data: GuestLoginData, action: () -> Unit)

    /** Runs [action] behind the guest-login gate that [request] names. */
    fun dispatchAction(request: GuestLoginRequest, action: () -> Unit)
}
