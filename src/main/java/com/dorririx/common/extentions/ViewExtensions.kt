package com.dorririx.common.extentions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

object ViewExtensions {
    fun setClickListener(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** A comment list redraws only what changed: its rows don't animate and its size doesn't follow its rows. */
    fun optimiseCommentsList(list: RecyclerView) {
        list.itemAnimator = null
        list.setHasFixedSize(true)
    }
}
