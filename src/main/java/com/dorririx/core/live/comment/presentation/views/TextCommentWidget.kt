/*
 * Inflates the chat row's layout into itself, then looks up each view the base widget binds. The
 * layout has a separate name view and text view, so the combined name-and-comment view is left
 * null.
 */
package com.dorririx.core.live.comment.presentation.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorririx.common.R

/** The comment list's row for a chat comment: picture, level badge, name and text, and the profanity notice. */
class TextCommentWidget(context: Context) : BaseTextCommentWidget(context, null, 0) {
    /**
     * This must come before the properties below, because Kotlin runs init blocks and property
     * initializers in source order, and findViewById finds nothing until the layout is inflated.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.live_text_comment_row, this, true)
    }

    override val userName: TextView = findViewById(R.id.comment_user_name)
    override val profanityView: View = findViewById(R.id.comment_profane)
    override val commentRoot: View = findViewById(R.id.comment_root)
    override val commentView: TextView = findViewById(R.id.comment_text)
    override val userNameAndComment: TextView? = null
    override val userImageView: ImageView = findViewById(R.id.comment_user_image)
    override val userLevelText: TextView = findViewById(R.id.comment_user_level)
}
