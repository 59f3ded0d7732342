/*
 * Coming-up nudge extras: feed session id, screen name and next glance type, each null by default.
 */
package com.selrofen.feed.domain.analytics.data

import androidx.annotation.Keep
import com.selrofen.feed.domain.models.autonext.NextGlanceType

@Keep
data class ComingUpNudgeExtras(
    val feedSessionId: String? = null,
    val screenName: String? = null,
    val nextGlanceType: NextGlanceType? = null,
)
