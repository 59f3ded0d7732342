package glance.sdk.analytics.eventbus.events.engagement

import androidx.annotation.Keep

/**
 * Serialized as the extras of an opt-out flow event. Fields left null are not sent.
 */
@Keep
data class OptOutFlowEventExtras(
    val optOutId: Int? = null,
    val initialInterestSet: Set<String>? = null,
    val filteredNewsCategories: Set<String>? = null
)
