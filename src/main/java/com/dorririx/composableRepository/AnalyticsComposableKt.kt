/*
 * Shares an analytics manager and extra params down the composition, and routes params and sends
 * onto event scopes.
 */
package com.dorririx.composableRepository

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import com.dorririx.analytics_api.abstractions.AnalyticsManager

// Analytics manager and extra event params handed down the composition to the event scopes
val localAnalyticsComposition = compositionLocalOf<AnalyticsManager?> {
    null
}

/**
 * A static local, so changing the provided map recomposes the whole subtree under the provider,
 * not only its readers; it is null when nothing is provided.
 */
val localAnalyticsExternalParams = staticCompositionLocalOf<Map<String, String>?> {
    null
}

fun EventScope.trackEvent(
    key: String,
    value: String
){
    when(this){
        is ImpressionScope -> this.addExternalParam(key,value)
        is EngagementScope -> this.addExternalParam(key,value)
    }
}

fun flush(
    scope: EventScope,
    message: String
){
    scope.sendActiVEvent()
}
