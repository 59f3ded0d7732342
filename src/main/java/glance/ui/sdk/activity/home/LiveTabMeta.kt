package glance.ui.sdk.activity.home

/**
 * Settings of the live tab: it is on when the live web app has an endpoint.
 */
data class LiveTabMeta(val isEnabled: Boolean)
