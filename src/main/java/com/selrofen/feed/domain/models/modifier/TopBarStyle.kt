package com.selrofen.feed.domain.models.modifier

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** How the feed's top bar looks: its container, the logo at its start and the items at its end. */
data class TopBarStyle(val container: Container, val logo: Logo, val item: Item) {
    data class Container(val height: Dp, val backgroundColor: Color, val padding: PaddingValues)
    data class Logo(val height: Dp)
    /** Each item's size, and the shadow under it (none where null). */
    data class Item(val size: Dp, val shadow: Shadow?)
    data class Shadow(val elevation: Dp, val shape: Shape, val ambientColor: Color, val spotColor: Color)
}
