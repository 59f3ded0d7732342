package glance.ui.sdk.utils

/** Where OfflineNudgeView stands: hidden, telling the user they are offline, or that they are back online. */
enum class NudgeState { GONE, OFFLINE, ONLINE }
