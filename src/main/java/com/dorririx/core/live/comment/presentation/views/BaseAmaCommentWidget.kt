/*
 * Fills a row for an AMA question with the asker's picture, name and text, plus a notice shown
 * only to the asker when the question's moderation status is "rj". Subclasses supply the views,
 * and a listener set through setCommentLister receives the tapped comment after CommentMapper maps
 * it.
 */
package com.dorririx.core.live.comment.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorririx.core.DrawableRes
import com.dorririx.core.kotlinExtensions.onClick
import com.dorririx.core.live.comment.data.AmaRequestComment
import com.dorririx.core.live.comment.presentation.CommentViewListener
import com.dorririx.core.util.AppSession

abstract class BaseAmaCommentWidget(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseCommentWidget<AmaRequestComment>(context, attrs, defStyleAttr) {

    var commentViewListener: CommentViewListener? = null

    override fun bindData(commentWidgetData: AmaRequestComment) {
        userImageView.apply {
            bindImage(
                commentWidgetData.commentData?.imageUrl,
                true,
                DrawableRes.user_dummy_image,
                DrawableRes.user_dummy_image
            )
            // The listener is read at tap time, so one set after binding still gets the click.
            onClick {
                commentViewListener?.onCommentClicked(CommentMapper.map(commentWidgetData.commentData))
            }
        }
        userName.text = commentWidgetData.commentData?.userName
        userComment.text = commentWidgetData.commentData?.text
        val userId = AppSession.getInstance().userId
        // The non-null check on the session id keeps a missing id from matching a comment with no
        // user id.
        amaNotificationView?.visibility =
            if (userId != null && commentWidgetData.commentData?.userId == userId && commentWidgetData.commentData.modStatus == "rj") View.VISIBLE else View.GONE
    }

    override fun setCommentLister(listener: CommentViewListener?) {
        commentViewListener = listener
    }

    /**
     * Nullable, so a subclass without a notice view skips the visibility update.
     */
    abstract val amaNotificationView: TextView?
    abstract val askQueueLabel: View
    abstract val commentRoot: View
    abstract val userImageView: ImageView
    abstract val userName: TextView
    abstract val userComment: TextView
}
