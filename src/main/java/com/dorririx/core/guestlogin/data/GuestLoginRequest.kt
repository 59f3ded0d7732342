package com.dorririx.core.guestlogin.data

/**
 * Why a guest is asked to sign in: the live page's login gate shows the sheet for it and runs the
 * waiting action after the login. Each gated action of the page has its own kind.
 */
open class GuestLoginRequest(val source: String = "default")

class GuestLoginPaywallAction : GuestLoginRequest("paywall")

class GuestLoginUpvoteAction : GuestLoginRequest("upvote")

class GuestLoginSelfieAction : GuestLoginRequest("selfie")

/** A follow or an AMA question asked by a guest; [userName] names the followed user. */
data class GuestLoginData(val userName: String? = null)
