package glance.sdk.commons

/**
 * A tab page's state as its pager posts it to a Subscribable page (LifecycleStateCallback): shown (Attached), moved off
 * (Detached), or paused with the screen. TabFragment turns them into onSelected/onFirstSelected/onDeselected.
 */
enum class Listener { Attached, Detached, Paused }
