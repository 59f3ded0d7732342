/*
 * Calls adAnalytics.c with true and "ad_started", then animates the ad view in when one is set.
 */
package com.dorririx.banner_ads_impl

fun startAdWithAnimation(midRollAdImpl: MidRollAdImpl) {
    midRollAdImpl.adAnalytics?.c(true, "ad_started", midRollAdImpl.analyticsParams)
    // animates the ads view in
    midRollAdImpl.adsView?.let { androidx.compose.animation.core.d.s(it, true) }
}
