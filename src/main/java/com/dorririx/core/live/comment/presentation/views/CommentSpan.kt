package com.dorririx.core.live.comment.presentation.views

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * [text] with its first [offset] characters (the sender's name) drawn in [color] and bold, and a tap on them
 * running [onClick]; null when there is no text.
 */
fun buildCommentSpan(offset: Int, text: String?, color: Int, onClick: () -> Unit): CharSequence? {
    text ?: return null
    val end = offset.coerceIn(0, text.length)
    return SpannableString(text).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isFakeBoldText = true
            }
        }, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
