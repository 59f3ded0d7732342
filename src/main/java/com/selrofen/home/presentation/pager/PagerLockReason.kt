package com.selrofen.home.presentation.pager

/** Why the home pager is held still. */
enum class PagerLockReason {
    /** The CTA sheet is open over the feed. */
    ActionDialog,
}
