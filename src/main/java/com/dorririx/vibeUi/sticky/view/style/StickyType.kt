package com.dorririx.vibeUi.sticky.view.style

/** Which layout a sticky takes (written from `stickyComposable`): on the activity board's map, or in a list row. */
sealed class StickyType {
    object MapSticky : StickyType()
    object ListSticky : StickyType()
}
