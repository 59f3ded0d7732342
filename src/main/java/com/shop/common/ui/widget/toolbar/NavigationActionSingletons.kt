/*
 * Holds one shared composable lambda that draws a back-arrow icon and forwards its click to the
 * given actions' onBackClick.
 */
package com.shop.common.ui.widget.toolbar

import androidx.compose.runtime.Composable
import com.shop.common.api.ProductActions
import com.shop.common.ui.widget.DrawableIcons

object NavigationActionSingletons {
    val navigationActionLambda: @Composable (ProductActions) -> Unit = { actions ->
        IconAction(
            iconId = DrawableIcons.ic_arrow,
            description = "back",
            onClick = { actions.onBackClick() }
        )
    }
}
