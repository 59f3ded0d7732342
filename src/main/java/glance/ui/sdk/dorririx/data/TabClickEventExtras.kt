/*
 * Immutable extras attached to a tab click event, kept from minification by @Keep.
 */
package glance.ui.sdk.dorririx.data

import androidx.annotation.Keep

@Keep
data class TabClickEventExtras(
    val isViaDeeplink: Boolean,
    val glanceActivitySessionId: String?,
)
