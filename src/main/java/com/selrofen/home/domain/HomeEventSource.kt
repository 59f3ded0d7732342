/*
 * Contract for ad visibility changes, event dispatch and tab layout setup of the home screen.
 */
package com.selrofen.home.domain

import com.selrofen.home.domain.models.AdVisibilityState
import kotlinx.coroutines.flow.Flow

interface HomeEventSource {
    fun adVisibility(): Flow<AdVisibilityState>
    suspend fun dispatch(event: HomeEventType.Event)
    suspend fun initTabLayout()
}
