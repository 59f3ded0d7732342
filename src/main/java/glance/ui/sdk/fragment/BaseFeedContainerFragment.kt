package glance.ui.sdk.fragment

/** The host of a feed (declared in its Koin scope). */
interface BaseFeedContainerFragment
