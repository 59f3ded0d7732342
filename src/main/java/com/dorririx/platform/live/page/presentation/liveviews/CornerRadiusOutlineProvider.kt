package com.dorririx.platform.live.page.presentation.liveviews

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Outlines a view as its bounds with corners rounded by [radius] px (the view clips to it when `clipToOutline`). */
class CornerRadiusOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
