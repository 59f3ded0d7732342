package glance.internal.content.sdk.store

/**
 * What the glance store's eligibility queries filter by: the user's current network type (null
 * for any) and whether highlights are on.
 */
class StoreFilter(val networkType: Int? = null, val highlightsEnabled: Boolean = false)
