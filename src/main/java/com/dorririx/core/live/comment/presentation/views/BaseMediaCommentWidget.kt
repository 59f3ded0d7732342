package com.dorririx.core.live.comment.presentation.views

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.dorririx.core.DrawableRes
import com.dorririx.core.kotlinExtensions.hide
import com.dorririx.core.kotlinExtensions.setOnClick
import com.dorririx.core.kotlinExtensions.show
import com.dorririx.core.live.comment.data.CommentUserLevel
import com.dorririx.core.live.comment.data.GiftComment
import com.dorririx.core.live.comment.presentation.CommentViewListener

/**
 * The comment list's row for a gift: the sender's picture, level badge, name and line, and the gift's picture
 * ([mediaView], hidden without one); a tap on the sender hands the comment to [commentViewListener]. A view a
 * subclass returns null for is skipped.
 */
abstract class BaseMediaCommentWidget(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseCommentWidget<GiftComment>(context, attrs, defStyleAttr) {

    var commentViewListener: CommentViewListener? = null

    abstract val userImageView: ImageView
    abstract val mediaView: ImageView
    abstract val commentView: TextView?
    abstract val userName: TextView?
    abstract val userLevelText: TextView
    abstract val userNameAndComment: TextView?

    override fun setCommentLister(listener: CommentViewListener?) {
        commentViewListener = listener
    }

    override fun bindData(data: GiftComment) {
        val commentData = data.commentData
        // Hidden on every bind so a reused row never keeps an earlier gift's picture.
        mediaView.hide()
        data.mediaUrl?.let {
            mediaView.show()
            mediaView.bindImage(it)
        }

        userImageView.bindImage(commentData.imageUrl(), true, DrawableRes.user_dummy_image, DrawableRes.user_dummy_image)
        userImageView.setOnClick(MediaCommentUserClick(this, data))

        userName?.apply {
            text = commentData.userName()
            setOnClick(MediaCommentNameClick(this@BaseMediaCommentWidget, data))
        }

        commentView?.apply {
            val comment = commentData.commentText()
            if (comment.isNullOrBlank()) hide() else {
                text = comment
                show()
            }
        }

        userLevelText.hide()
        commentData.userLevel()?.let {
            userLevelText.text = it.levelText()
            userLevelText.background = CommentUserLevel.backgroundFor(it, userLevelText.context)
            userLevelText.setOnClick(MediaCommentLevelClick(this, data))
            userLevelText.show()
        }

        userNameAndComment?.apply {
            text = buildCommentSpan(commentData.userName()?.length ?: 0, commentData.text()?.trim(), Color.WHITE,
                MediaCommentBodyClick(this@BaseMediaCommentWidget, data))
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
