package glance.internal.sdk.commons.fragment

/** States [StatefulTabFragment.setState] moves a tab through. */
enum class TabState {
    Resumed, Paused, Visible, Invisible
}
