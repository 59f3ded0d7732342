package glance.internal.sdk.commons.analytics

/** A bottom tab of the home screen and its pager position. */
data class TabItem(val name: String, val position: Int)
