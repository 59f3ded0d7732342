package com.dorririx.core.analytics.loggers

import com.dorririx.common.live.invite.StreamInvite

/** The live screens' debug events of the viewer's stage requests: one sent (its strip's join) and one hidden. */
interface LiveDebugEventsLogger {
    fun logInviteUpdated(invite: StreamInvite?)

    fun logInviteHidden(invite: StreamInvite?)
}
