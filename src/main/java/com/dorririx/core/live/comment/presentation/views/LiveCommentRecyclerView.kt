/*
 * Returns zero bottom fade strength, so the comment list never fades at its bottom edge.
 */
package com.dorririx.core.live.comment.presentation.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class LiveCommentRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    override fun getBottomFadingEdgeStrength(): Float {
        return 0f
    }
}
