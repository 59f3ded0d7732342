package glance.ui.sdk.bubbles.models

/** What a glance's more-options sheet (MoreOptionsFragment) offers. */
enum class MoreOption { SHARE, FEEDBACK, WALLPAPER }
