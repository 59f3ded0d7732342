/*
 * When invoked, passes the GiftComment's click data to the widget's listener, read at call time;
 * nothing happens if none is set.
 */
package com.dorririx.core.live.comment.presentation.views

import com.dorririx.core.live.comment.data.GiftComment

class MediaCommentBodyClick(private val widget: BaseMediaCommentWidget, private val commentWidgetData:GiftComment) : () -> Unit {
    override fun invoke() {
        widget.commentViewListener?.onCommentClicked(commentWidgetData.commentData.toCommentClickData())
    }

}
