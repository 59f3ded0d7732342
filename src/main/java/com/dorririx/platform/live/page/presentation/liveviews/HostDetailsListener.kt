package com.dorririx.platform.live.page.presentation.liveviews

import com.dorririx.platform.live.page.data.dataclass.HostItem

/** What the host sheet's page hands its taps to: a host's follow button and a host's picture (their id). */
interface HostDetailsListener {
    fun getFollowClickListener(): (HostItem) -> Unit

    fun getProfileImageClickListener(): (String) -> Unit
}

/** True only for true: an unknown state (null) counts as false. */
fun Boolean?.isTrueOrNull(): Boolean = this == true

fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()
