/*
 * Analytics payload for one user-state migration: the three migration strings are required, while
 * the state and system UI fields default to null when unknown.
 */
package com.selrofen.data.model

import androidx.annotation.Keep

@Keep
data class UserStateMigrationAnalyticsData(
    val pwTagLine: Boolean? = null,
    val glanceState: Int? = null,
    val showOnLsState: Int? = null,
    val swipeLeftGestureState: Int? = null,
    val systemUiVersion: Int? = null,
    val hasUserEnabledPhotoRotation: Boolean? = null,
    val systemUiType: String? = null,
    val migrationType: String,
    val migrateFrom: String,
    val migrateTo: String,
)
