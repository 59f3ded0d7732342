package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.base.data.datasource.BaseDataSource

suspend fun LivePageFragment.observeLoginSuccess() {
    // Returns without collecting when no flow exists for guest_login.
    val flow = BaseDataSource.flowFor("guest_login") ?: return
    flow.collect(
        LoginSuccessCollector(this)
    )
}
