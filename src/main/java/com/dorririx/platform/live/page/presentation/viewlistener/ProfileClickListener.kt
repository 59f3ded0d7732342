package com.dorririx.platform.live.page.presentation.viewlistener

/** A tap on a user's name or picture: their profile opens. */
interface ProfileClickListener {
    fun openProfile(handle: String?)
}
