/*
 * When invoked, ignores the View and passes the GiftComment's click data to the widget's listener,
 * if one is set.
 */
package com.dorririx.core.live.comment.presentation.views

import android.view.View
import com.dorririx.core.live.comment.data.GiftComment

class MediaCommentNameClick(private val widget: BaseMediaCommentWidget, private val commentWidgetData:GiftComment) : (View) -> Unit {
    override fun invoke(v: View) {
        widget.commentViewListener?.onCommentClicked(commentWidgetData.commentData.toCommentClickData())
    }

}
