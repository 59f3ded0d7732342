package com.dorririx.platform.live.page.data.dataclass

/** The show's main host ([isHost]) or its co-hosts, as the host sheet groups them. */
data class HostGroup(val isHost: Boolean, val hosts: List<HostItem>)
