package com.dorririx.platform.live.paywall.data

import com.dorririx.platform.live.page.data.dataclass.StreamHost

/**
 * Where a stream's paywall stands for the viewer: a free stream, one the viewer bought, or a locked one; a locked
 * stream's paywall hears how many watch ([LiveCountUpdated]) and who is on stage ([HostsUpdated]).
 */
sealed class PaywallState {
    object Free : PaywallState()

    object Purchased : PaywallState()

    object Locked : PaywallState()

    data class LiveCountUpdated(val liveCount: Long?) : PaywallState()

    data class HostsUpdated(val hosts: List<StreamHost>?, val version: Int?) : PaywallState()
}
