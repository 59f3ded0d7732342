package com.dorririx.common.baseui

import com.dorririx.common.guestlogin2.LoginRequireAction

/** A page that runs [function] once the viewer is signed in, asking for the sign-in for [action] first. */
interface GuestLoginRequirer {
    fun requireGuestLogin(action: LoginRequireAction, function: () -> Unit)
}
