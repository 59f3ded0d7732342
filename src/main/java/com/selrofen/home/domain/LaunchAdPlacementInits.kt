package com.selrofen.home.domain

import glance.mobile.ads.core.AdSourceManager
import glance.mobile.ads.model.AdPlacement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts one child coroutine per listed placement in the receiver scope, so the three initAdSource
 * calls run concurrently and this returns without waiting.
 */
internal fun CoroutineScope.launchAdPlacementInits(adCore: AdSourceManager) {
    val launchEager = listOf(
        AdPlacement.HL_OVERLAY,
        AdPlacement.HL_HOME_HORZ,
        AdPlacement.HL_IN_VIDEO
    )

    launchEager.forEach { placement ->
        launch { adCore.initAdSource(placement) }
    }
}
