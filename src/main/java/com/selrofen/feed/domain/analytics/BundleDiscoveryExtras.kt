/*
 * Optional request id for analytics, kept from code shrinking by @Keep.
 */
package com.selrofen.feed.domain.analytics

import androidx.annotation.Keep

@Keep
data class BundleDiscoveryExtras(
    val requestId: String? = null,
)
