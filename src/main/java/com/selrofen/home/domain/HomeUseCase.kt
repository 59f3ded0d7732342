/*
 * Home-level work: suspending engagement tracking and a flow of bottom-tab CTA states, visible or
 * hidden.
 */
package com.selrofen.home.domain

import com.selrofen.home.domain.models.BottomTabCtaState
import kotlinx.coroutines.flow.Flow

interface HomeUseCase {
    suspend fun trackEngagement()
    suspend fun bottomTabCtaStates(): Flow<BottomTabCtaState>
}
