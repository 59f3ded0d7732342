/*
 * Groups nullable asset-interception counters and a URL set; every field defaults to null.
 */
package glance.sdk.analytics.eventbus.events.engagement

import androidx.annotation.Keep

@Keep
data class AssetInterceptData(
    val cacheHitCount: Int? = null,
    val cacheMissCount: Int? = null,
    val totalInterceptedRequest: Int? = null,
    val commonAssetCount: Int? = null,
    val detailedAssetCount: Int? = null,
    val interceptedRequestsCount: Int? = null,
    val missedStrippedUrlList: Set<String>? = null
)
