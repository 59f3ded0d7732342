/*
 * Builds a white top app bar with either a text title or a logo. The navigation icon and each menu
 * action are drawn by the supplied items, and all of them get the same ProductActions. The
 * function only lays these out and adds a trailing spacer after the menu actions.
 */
package com.shop.common.ui.widget.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.shop.common.api.ProductActions
import com.shop.common.composable.Dimens
import com.shop.common.composable.ImageComponent
import com.shop.common.composable.horizontalSpacer
import com.shop.common.composable.CoponaText
import com.shop.common.ui.widget.DrawableIcons

/**
 * The menu actions are drawn in list order. An empty list leaves only the trailing spacer in the
 * actions slot.
 */
@Composable
fun ToolBar(
    actions: ProductActions,
    title: String? = null,
    navigationAction: NavigationItem,
    menuActions: List<ToolBarItem>
) {

    // The elevation reuses Dimens.spacing, so changing that spacing value also changes the bar's
    // shadow.
    TopAppBar(
            backgroundColor = Color.White,
            title = {
                Row(
                        modifier = Modifier.offset(x = (-24).dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    // A non-null title is drawn as W600 black text. When title is null, the let
                    // block is skipped and the elvis branch draws the cropped logo image. The
                    // row's offset shifts drawing 24dp left without changing its measured size.
                    title?.let {
                        CoponaText(
                                text = it,
                                textColor = Color.Black,
                                fontSize = Dimens.fontSize,
                                fontWeight = FontWeight.W600
                        )
                    }
                            ?: ImageComponent(
                                    modifier = Modifier.wrapContentSize(),
                                    image = DrawableIcons.ic_dorririx_shop_black,
                                    contentDescription = "logo",
                                    contentScale = ContentScale.Crop
                    )
                }
            },
            navigationIcon = { navigationAction.draw(actions) },
            actions = {
                menuActions.forEach {
                    // Each item receives the same ProductActions instance, so clicks from every
                    // item reach the same callbacks.
                    it.draw(actions)
                }
                horizontalSpacer(Dimens.spacerWidth)
            },
            elevation = Dimens.spacing
    )
}
