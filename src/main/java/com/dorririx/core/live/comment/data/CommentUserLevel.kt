package com.dorririx.core.live.comment.data

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.dorririx.common.R
import com.dorririx.core.util.dpToPx

/** A commenter's fan level, shown as a small badge before the name. */
data class CommentUserLevel(val level: Int) {
    fun levelText(): String = "Lv $level"

    companion object {
        /** The badge's rounded background: strawberry from level 10 up, grey below. */
        fun backgroundFor(level: CommentUserLevel, context: Context): Drawable = GradientDrawable().apply {
            cornerRadius = dpToPx(4f)
            setColor(ContextCompat.getColor(context, if (level.level >= 10) R.color.strawberry_o_80 else R.color.white_o_40))
        }
    }
}
