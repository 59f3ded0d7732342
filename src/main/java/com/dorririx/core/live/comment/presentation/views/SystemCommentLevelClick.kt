/*
 * When invoked, ignores the View and passes the CommentResult's click data to the widget's
 * listener, if one is set.
 */
package com.dorririx.core.live.comment.presentation.views

import android.view.View
import com.dorririx.core.live.comment.data.CommentResult

class SystemCommentLevelClick(private val widget: BaseSystemCommentWidget, private val commentWidgetData:CommentResult) : (View) -> Unit {
    override fun invoke(v: View) {
        widget.commentViewListener?.onCommentClicked(commentWidgetData.commentData.toCommentClickData())
    }

}
