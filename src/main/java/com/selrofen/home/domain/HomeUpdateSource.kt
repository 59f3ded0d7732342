/*
 * Answers the home's state, readiness and ad slot configuration; refresh is its only suspending
 * call.
 */
package com.selrofen.home.domain

import glance.mobile.ads.core.models.AdSlotConfig

interface HomeUpdateSource {
    fun homeState(): HomeState
    suspend fun refresh()
    fun isReady(): Boolean
    fun adSlotConfig(): AdSlotConfig
}
