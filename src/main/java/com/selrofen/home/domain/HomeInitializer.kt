package com.selrofen.home.domain

import com.selrofen.home.data.models.BottomTabResponse

internal interface HomeInitializer {
    /** True once the SDK the home screen runs on is up. */
    suspend fun initialize(): Boolean
    suspend fun bottomTabs(): List<BottomTabResponse>
}
