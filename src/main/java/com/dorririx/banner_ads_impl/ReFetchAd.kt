/*
 * Waits the configured reload delay, skipping it when none is set, and then fetches the next ad.
 */
package com.dorririx.banner_ads_impl

import kotlinx.coroutines.delay

suspend fun reFetchAd(midRollAdImpl: MidRollAdImpl) {
    midRollAdImpl.adsConfig?.reloadDelay?.let { delay(it) }
    midRollAdImpl.fetchAd()
}
