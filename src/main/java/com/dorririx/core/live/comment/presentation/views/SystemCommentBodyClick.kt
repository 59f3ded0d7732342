/*
 * When invoked, passes the CommentResult's click data to the system widget's listener, read at
 * call time; nothing happens if none is set.
 */
package com.dorririx.core.live.comment.presentation.views

import com.dorririx.core.live.comment.data.CommentResult

class SystemCommentBodyClick(private val widget: BaseSystemCommentWidget, private val commentWidgetData:CommentResult) : () -> Unit {
    override fun invoke() {
        widget.commentViewListener?.onCommentClicked(commentWidgetData.commentData.toCommentClickData())
    }

}
