package com.dorririx.platform.live.attendees.presentation.listeners

/** The page's side of a viewer's request to join the stage (the page's `JoinRequestListener` logs it). */
interface AttendeeListener {
    fun logJoinRequested(stid: String?, userId: String?)
}
