package com.selrofen.feed.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.selrofen.feed.domain.models.FeedHeaderModel

/**
 * Renders nothing; the header data and modifier are ignored here.
 */
@Composable
fun VideoWidget(index: Int, widgetData: FeedHeaderModel, modifier: Modifier) {
    // Nothing is drawn for this item.
}
