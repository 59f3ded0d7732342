/*
 * Immutable analytics extras holding two boolean flags and one integer status.
 */
package glance.internal.content.sdk.analytics

import androidx.annotation.Keep

/**
 * As a data class it gets value-based equals, hashCode, toString and copy.
 */
@Keep
data class PeekStartExtras(val isDozeState: Boolean, val pwSaveMode: Boolean, val restBgStatus: Int)
