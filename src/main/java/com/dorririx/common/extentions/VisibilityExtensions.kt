package com.dorririx.common.extentions

import android.view.View

/** Visibility helpers of the live views: shown, or gone from the layout. */
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() = visible()

fun View.hide() = gone()
