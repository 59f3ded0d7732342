package com.selrofen.feed.presentation.renderer

import androidx.compose.runtime.Composable
import com.selrofen.feed.domain.models.widgets.FeedWidget

/** Draws one widget of a feed, at its index in the list (-1: a widget outside the list). */
interface FeedRenderer {
    @Composable
    fun Render(index: Int, widget: FeedWidget, recomposerKey: Int)

    companion object {
        @Composable
        fun InternalRender(index: Int, widget: FeedWidget, recomposerKey: Int, renderer: FeedRenderer) {
            renderer.Render(index, widget, recomposerKey)
        }
    }
}
