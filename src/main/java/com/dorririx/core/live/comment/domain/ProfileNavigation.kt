package com.dorririx.core.live.comment.domain

/** What the host app does when a commenter's picture or name is tapped. */
interface ProfileNavigation {
    fun openProfile()
}
