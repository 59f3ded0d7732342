package com.selrofen.home.presentation.helper

/** What the home screen's presentation keeps between focus changes. */
class HomeHelper {
    /** Whether the home window has focus (a dialog or peek over it takes it). */
    var hasWindowFocus = false
        private set

    /** Whether a seek bar on the page may be slid: the tab pager then lets nested scrolls through. */
    val isSeekBarSlidable = true

    fun onWindowFocusChanged(hasFocus: Boolean) {
        hasWindowFocus = hasFocus
    }

    /** Forgets the focus when the screen pauses. */
    fun reset() {
        hasWindowFocus = false
    }
}
