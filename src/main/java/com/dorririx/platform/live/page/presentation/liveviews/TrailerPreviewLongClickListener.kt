package com.dorririx.platform.live.page.presentation.liveviews

import android.view.View

/** A long press on the trailer's video holds it and brings up the preview's pop-up options. */
class TrailerPreviewLongClickListener(private val handler: TrailerPreviewUiHandler) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = handler.onVideoLongPressed()
}
