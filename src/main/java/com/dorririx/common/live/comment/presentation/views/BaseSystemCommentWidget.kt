/*
 * Binds a SystemCommentWidgetData to subclass-supplied views: circular avatar, user-level badge,
 * user name, comment and combined name-and-comment text, with no media view. updateView is final
 * and skips each nullable TextView a layout lacks. The badge is hidden before each update and
 * shown only when a level exists, while the comment text is set as given with no blank check. All
 * profile taps go through one lazily built ProfileNavigator.
 */
package com.dorririx.common.live.comment.presentation.views

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.animation.core.u
import com.dorririx.common.DrawableIds
import com.dorririx.common.di.CommonComponentHolder
import com.dorririx.common.di.ProfileNavigator
import com.dorririx.common.extentions.hide
import com.dorririx.common.extentions.setOnClick
import com.dorririx.common.extentions.show
import com.dorririx.common.live.comment.data.SystemCommentWidgetData
import com.dorririx.common.live.comment.data.UserLevel
import com.dorririx.common.live.comment.presentation.CommentListener
import com.dorririx.common.live.comment.presentation.widgets.CommentWidgetData

abstract class BaseSystemCommentWidget(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
): BaseCommentWidget(
    context,
    attrs,
    defStyleAttr
) {

    var commentViewListener: CommentListener? = null

    /**
     * Built on the first profile tap; the !! throws then if no component provider has been set.
     */
    val profileNavigation: ProfileNavigator by lazy {
        CommonComponentHolder.holder.componentProvider!!.invoke().profileNavigator()
    }

    abstract val userImageView: ImageView
    abstract val commentView: TextView?
    abstract val userName: TextView?
    abstract val userLevelText: TextView
    abstract val userNameAndComment: TextView?

    override fun setCommentLister(commentListener: CommentListener?) {
        this.commentViewListener = commentListener
    }

    final override fun updateView(data: CommentWidgetData?) {
        // Null data or data of any other type makes this cast throw.
        val commentWidgetData = data as SystemCommentWidgetData

        val commentData = commentWidgetData.commentData

        loadImage(
            userImageView,
            commentData?.userImageUrl(),
            isCircle = true,
            DrawableIds.user_dummy_image,
            DrawableIds.user_dummy_image
        )
        userImageView.setOnClick {
            profileNavigation.openProfile()
        }

        userLevelText.let {
            // Hidden first, so an update without a level removes a badge shown for earlier data.
            it.hide()
            commentData?.userLevel()?.let { userLevel ->
                it.text = userLevel.label()
                it.background = UserLevel.background(userLevel, it.context)
                it.setOnClick {
                    profileNavigation.openProfile()
                }
                it.show()
            }
        }

        userName?.apply {
            text = commentData?.userName()
            setOnClick {
                profileNavigation.openProfile()
            }
        }

        commentView?.apply {
            // A null comment sets empty text, clearing earlier text; the view's visibility is left
            // unchanged either way.
            text = commentData?.comment()
        }

        userNameAndComment?.apply {
            // A missing name gives 0, a name like "Ann" gives 3; this count goes to u.o with the
            // trimmed combined text.
            val userNameLength = commentData?.userName()?.length ?: 0
            val userNameAndCommentText = commentData?.userNameAndComment()?.trim()
            // the leading user name part of the text opens the profile
            text = u.o(
                userNameLength,
                userNameAndCommentText,
                { profileNavigation.openProfile() },
                -1
            )
            // Click spans in the text react to taps only while a LinkMovementMethod is set.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
