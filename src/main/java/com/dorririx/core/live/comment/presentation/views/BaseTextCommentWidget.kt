/*
 * Binds a NewMessageComment into views that subclasses supply: avatar, level badge, name, comment
 * text and a combined name-and-comment span, then styles the row by the comment's profanity flag.
 * Nullable views may be absent in a subclass and are then skipped. Avatar and name taps open a
 * profile, while level and span taps go to whatever CommentViewListener setCommentLister stored.
 */
package com.dorririx.core.live.comment.presentation.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorririx.core.ColorRes
import com.dorririx.core.DrawableRes
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.core.kotlinExtensions.hide
import com.dorririx.core.kotlinExtensions.onClick
import com.dorririx.core.kotlinExtensions.show
import com.dorririx.core.live.comment.data.TextCommentData
import com.dorririx.core.live.comment.data.CommentUserLevel
import com.dorririx.core.live.comment.data.NewMessageComment
import com.dorririx.core.live.comment.domain.ProfileNavigation
import com.dorririx.core.live.comment.presentation.CommentViewListener
import com.dorririx.core.live.comment.presentation.LiveCommentModerationStateHelper
import com.dorririx.core.util.dpToPx

abstract class BaseTextCommentWidget(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : BaseCommentWidget<NewMessageComment>(context, attrs, defStyleAttr) {

    /**
     * Resolved on the first avatar or name tap; the !! throws if the core provider is still null
     * at that moment.
     */
    val profileNavigation: ProfileNavigation by lazy {
        CoreComponentHolder.CoreDelegate.provider!!.invoke().profileNavigation()
    }

    /**
     * The click lambdas read this field when they fire, so a listener set after bindData still
     * receives taps.
     */
    var commentViewListener : CommentViewListener?=null
    var textCommentData : TextCommentData?=null

    abstract val userName : TextView?
    abstract val profanityView: View?
    abstract val commentRoot: View?
    abstract val commentView : TextView?
    abstract val userNameAndComment : TextView?
    abstract val userImageView : ImageView
    abstract val userLevelText : TextView
    override fun bindData(commentWidgetData: NewMessageComment) {
        val comment = commentWidgetData.commentData
        userImageView.bindImage(comment?.imageUrl(), true, DrawableRes.user_dummy_image , DrawableRes.user_dummy_image)
        userImageView.onClick { profileNavigation.openProfile() }

        // Hidden first so that a rebound widget whose comment has no level does not keep the
        // previous badge.
        userLevelText.hide()
        comment?.userLevel()?.let {
            userLevelText.text = it.levelText()
            userLevelText.background = CommentUserLevel.backgroundFor(it, userLevelText.context)
            userLevelText.onClick {
                commentViewListener?.onCommentClicked(commentWidgetData.commentData.toCommentClickData())
            }
            userLevelText.show()
        }

        userName?.apply {
            text = comment?.userName()
            onClick { profileNavigation.openProfile() }
        }

        commentView?.apply {
            // Set on every bind; a profane comment overrides it with white further down, so this
            // order matters.
            setTextColor(LiveCommentModerationStateHelper.getColorForModerationState(commentWidgetData.moderationState()))
            text = comment?.commentText()
        }

        userNameAndComment?.apply {
            // Name length as span offset, e.g. 3 for "ana", or 0 when the name or comment is
            // missing.
            val offSet = comment?.userName()?.length?:0
            val completeComment = comment?.text()?.trim()
            text = buildCommentSpan(offSet, completeComment, Color.WHITE) {
                commentViewListener?.onCommentClicked(commentWidgetData.commentData.toCommentClickData())
            }
            // Lets clickable spans in this text receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        textCommentData = comment
        //Profane Comment.
        if (comment?.isProfane == true) {
            commentRoot?.let {
                val drawable = GradientDrawable()
                drawable.setColor(resourceProvider.getColor(ColorRes.strawberry_o_54))
                drawable.cornerRadius = dpToPx(4f)
                it.background = drawable
            }
            commentView?.setTextColor(Color.WHITE)
            profanityView?.show()
        } else {
            // Undoes profane styling left by an earlier bind of this widget.
            commentRoot?.background = null
            profanityView?.hide()
        }



    }

    override fun setCommentLister(listener: CommentViewListener?) {
        commentViewListener = listener
    }
}
