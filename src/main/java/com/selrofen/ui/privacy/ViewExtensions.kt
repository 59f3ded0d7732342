package com.selrofen.ui.privacy

import android.view.View

internal fun View.hide() {
    visibility = View.GONE
}

internal fun View.gone() {
    visibility = View.GONE
}

internal fun View.visible() {
    visibility = View.VISIBLE
}
