package com.dorririx.core.live.comment.presentation.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorririx.common.R

/** The comment list's row for a viewer's question to the host (AMA), with the notice its rejected asker sees. */
class AmaCommentWidget(context: Context) : BaseAmaCommentWidget(context, null, 0) {
    init {
        LayoutInflater.from(context).inflate(R.layout.live_ama_comment_row, this, true)
    }

    override val amaNotificationView: TextView = findViewById(R.id.ama_rejected_notice)
    override val askQueueLabel: View = findViewById(R.id.ama_ask_label)
    override val commentRoot: View = findViewById(R.id.comment_root)
    override val userImageView: ImageView = findViewById(R.id.comment_user_image)
    override val userName: TextView = findViewById(R.id.comment_user_name)
    override val userComment: TextView = findViewById(R.id.comment_text)
}
