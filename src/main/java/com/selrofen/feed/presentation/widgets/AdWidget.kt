package com.selrofen.feed.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.selrofen.feed.domain.models.FeedItemModel

@Composable
fun AdWidget(index: Int, widgetData: FeedItemModel, modifier: Modifier) {
    // Nothing is drawn for this item.
}
