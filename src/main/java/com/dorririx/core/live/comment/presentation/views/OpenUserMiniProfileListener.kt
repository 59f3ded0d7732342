/*
 * A click callback that, when invoked, gives the stored view's safe-click listener a new instance
 * built from the same widget, listener and profile id. The profile id is only carried along.
 */
package com.dorririx.core.live.comment.presentation.views

import android.view.View
import com.dorririx.core.kotlinExtensions.setOnSafeClickListener
import com.dorririx.core.live.comment.presentation.CommentViewListener
import com.dorririx.core.live.comment.presentation.widgets.CommentWidgetData

private class OpenUserMiniProfileListener(
    private val widget: BaseCommentWidget<CommentWidgetData>,
    private val view: View,
    private val commentViewListener: CommentViewListener,
    private val profileId: String?
) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        widget.apply {
            view.setOnSafeClickListener(OpenUserMiniProfileListener(this,view , commentViewListener, profileId))
        }
    }
}
