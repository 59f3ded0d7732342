package com.dorririx.core.live.comment.presentation.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.dorririx.common.R

/** The comment list's row for a gift: picture, level badge, the name and line as one tappable text, and the gift. */
class MediaCommentWidget(context: Context) : BaseMediaCommentWidget(context, null, 0) {
    init {
        LayoutInflater.from(context).inflate(R.layout.live_media_comment_row, this, true)
    }

    override val userImageView: ImageView = findViewById(R.id.comment_user_image)
    override val mediaView: ImageView = findViewById(R.id.comment_media)
    override val commentView: TextView? = null
    override val userName: TextView? = null
    override val userLevelText: TextView = findViewById(R.id.comment_user_level)
    override val userNameAndComment: TextView = findViewById(R.id.comment_text)
}
