package glance.ui.sdk.fragment

/** Handles the actions a feed asks of its host (declared in its Koin scope). */
interface FeedActionHandler
