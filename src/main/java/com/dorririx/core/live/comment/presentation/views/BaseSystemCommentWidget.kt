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
import com.dorririx.core.live.comment.data.CommentResult
import com.dorririx.core.live.comment.data.CommentUserLevel
import com.dorririx.core.live.comment.presentation.CommentViewListener

/**
 * The comment list's row for a system line (a viewer joined, a follow): the sender's picture, level badge, name
 * and line; a tap on any of them hands the comment to [commentViewListener]. A view a subclass returns null for
 * is skipped.
 */
abstract class BaseSystemCommentWidget(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseCommentWidget<CommentResult>(context, attrs, defStyleAttr) {

    var commentViewListener: CommentViewListener? = null

    abstract val userImageView: ImageView
    abstract val commentView: TextView?
    abstract val userName: TextView?
    abstract val userLevelText: TextView
    abstract val userNameAndComment: TextView?

    override fun setCommentLister(listener: CommentViewListener?) {
        commentViewListener = listener
    }

    override fun bindData(data: CommentResult) {
        val commentData = data.commentData
        userImageView.bindImage(commentData.imageUrl(), true, DrawableRes.user_dummy_image, DrawableRes.user_dummy_image)
        userImageView.setOnClick(SystemCommentUserClick(this, data))

        // Hidden first so a reused row drops the previous line's badge.
        userLevelText.hide()
        commentData.userLevel()?.let {
            userLevelText.text = it.levelText()
            userLevelText.background = CommentUserLevel.backgroundFor(it, userLevelText.context)
            userLevelText.setOnClick(SystemCommentLevelClick(this, data))
            userLevelText.show()
        }

        userName?.apply {
            text = commentData.userName()
            setOnClick(SystemCommentNameClick(this@BaseSystemCommentWidget, data))
        }

        commentView?.text = commentData.commentText()

        userNameAndComment?.apply {
            text = buildCommentSpan(commentData.userName()?.length ?: 0, commentData.text()?.trim(), Color.WHITE,
                SystemCommentBodyClick(this@BaseSystemCommentWidget, data))
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
