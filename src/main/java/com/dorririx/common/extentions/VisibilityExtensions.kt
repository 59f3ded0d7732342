package com.dorririx.common.extentions

import android.view.View
import android.widget.TextView

/** Visibility helpers of the live views: shown, or gone from the layout. */
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() = visible()

fun View.hide() = gone()

/** A click listener that takes one tap and drops the taps that follow within [intervalMs] (a double tap). */
fun View.setOnSingleClickListener(intervalMs: Long = 600L, onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= intervalMs) {
            lastClick = now
            onClick(it)
        }
    }
}

/** Empties the text view's text. */
fun TextView.clearText() {
    text = ""
}

/** Runs [onClick] for a click, but not again for the clicks within [windowMs] after it. */
fun View.setDebouncedClickListener(windowMs: Long = 500L, onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= windowMs) {
            last = now
            onClick(it)
        }
    }
}
