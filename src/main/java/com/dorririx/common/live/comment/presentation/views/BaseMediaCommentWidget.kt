/*
 * Binds a MediaCommentWidgetData to views that subclasses supply through the abstract properties:
 * media image, circular avatar, user name, comment, user-level badge and combined name-and-comment
 * text. updateView is final, so subclasses only choose which views exist, and each nullable
 * TextView a layout lacks is skipped. The media image, comment and badge are hidden or reset
 * before being filled, so a later update never keeps content from earlier data. All profile taps
 * go through one lazily built ProfileNavigator.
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
import com.dorririx.common.live.comment.data.MediaCommentWidgetData
import com.dorririx.common.live.comment.data.UserLevel
import com.dorririx.common.live.comment.presentation.CommentListener
import com.dorririx.common.live.comment.presentation.widgets.CommentWidgetData

abstract class BaseMediaCommentWidget(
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
     * Resolved on first use, which here is the first profile tap; the !! throws at that moment if
     * the component provider has not been set.
     */
    val profileNavigation: ProfileNavigator by lazy {
        CommonComponentHolder.holder.componentProvider!!.invoke().profileNavigator()
    }

    abstract val userImageView: ImageView

    abstract val mediaView: ImageView

    abstract val commentView: TextView?

    abstract val userName: TextView?

    abstract val userLevelText: TextView

    abstract val userNameAndComment: TextView?

    override fun setCommentLister(commentListener: CommentListener?) {
        this.commentViewListener = commentListener
    }

    final override fun updateView(data: CommentWidgetData?) {
        // Throws if data is null or not a MediaCommentWidgetData, since the cast targets a
        // non-null type.
        val commentWidgetData = data as MediaCommentWidgetData
        // Hidden first so that data without a media URL leaves no image shown from an earlier
        // update.
        mediaView.hide()

        val commentData = commentWidgetData.commentData
        commentData?.mediaUrl()?.let {
            mediaView.show()
            loadImage(mediaView, it, false, 0, null)
        }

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

        userName?.apply {
            text = commentData?.userName()
            setOnClick {
                profileNavigation.openProfile()
            }
        }

        commentView?.apply {
            val comment = commentData?.comment()
            // A null, empty or spaces-only comment such as "  " hides the view instead of showing
            // blank text.
            if (comment.isNullOrBlank()) hide()
            else {
                text = comment
                show()
            }
        }

        userLevelText.let {
            // Hidden first, so data without a level clears a badge left by earlier data.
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

        userNameAndComment?.apply {
            // A missing name gives 0, and a name such as "Ann" gives 3; this count goes to u.o
            // with the trimmed combined text.
            val userNameLength = commentData?.userName()?.length ?: 0
            val userNameAndCommentText = commentData?.userNameAndComment()?.trim()
            // the leading user name part of the text opens the profile
            text = u.o(
                userNameLength,
                userNameAndCommentText,
                { profileNavigation.openProfile() },
                -1
            )
            // Click spans in a TextView react to taps only while a LinkMovementMethod is set.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
