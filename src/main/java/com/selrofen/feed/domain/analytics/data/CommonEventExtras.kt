/*
 * Event extras: feed session id and screen name, both defaulting to null.
 */
package com.selrofen.feed.domain.analytics.data

import androidx.annotation.Keep

@Keep
data class CommonEventExtras(
    val feedSessionId: String? = null,
    val screenName: String? = null,
)
