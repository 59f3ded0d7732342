/*
 * Collects the guest_login broadcast flow with a LoginSuccessCollector, and returns at once when
 * no flow is obtained.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.base.data.datasource.DataBroadcastSource

suspend fun LivePageFragment.observeLoginSuccess() {
    val flow = DataBroadcastSource.getOrCreateFlow("guest_login") ?: return
    flow.collect(
        LoginSuccessCollector(this)
    )
}
