/*
 * Immutable value object carrying one peekId string for analytics.
 */
package glance.internal.content.sdk.analytics

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class CustomEvent(val peekId: String)
