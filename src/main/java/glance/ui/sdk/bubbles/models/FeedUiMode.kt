package glance.ui.sdk.bubbles.models

/** Whether the highlights feed pages the online feed or the stored glances. */
enum class FeedUiMode { ONLINE, OFFLINE }
