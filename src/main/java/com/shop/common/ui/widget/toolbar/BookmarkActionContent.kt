/*
 * Renders a bookmark icon button in the toolbar through IconAction, called like a composable
 * function on this singleton object.
 */
package com.shop.common.ui.widget.toolbar

import androidx.compose.runtime.Composable
import com.shop.common.api.ProductActions
import com.shop.common.ui.widget.DrawableIcons

object BookmarkActionContent {
    @Composable
    operator fun invoke(
        actions: ProductActions
    ) {
        IconAction(
            iconId = DrawableIcons.ic_bookmark,
            description = "Bookmark",
            onClick = { }
        )
    }
}
