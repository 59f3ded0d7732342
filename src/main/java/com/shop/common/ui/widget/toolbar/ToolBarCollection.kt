/*
 * Draws a collection header with a full-width banner image 198dp tall. A back button sits in the
 * top-start corner, and a crown button and a cart icon with an item-count badge sit in the top-end
 * corner. Each button forwards its click to a ProductActions callback, and the cart click also
 * passes a deeplink from the shared view model's config use case. Missing titleBar, media or
 * cartDetails data becomes null or empty values, and no element is hidden.
 */
package com.shop.common.ui.widget.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.shop.common.api.ProductActions
import com.shop.common.api.data.CartDetails
import com.shop.common.api.data.TitleBar
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.Dimens
import com.shop.common.composable.ImageComponent
import com.shop.common.ui.widget.DrawableIcons

@Composable
fun ToolBarCollection(
    titleBar: TitleBar?,
    actions: ProductActions,
    cartDetails: CartDetails?,
    sharedViewModel: SharedViewModel
) {
    // Box children draw in order, so the buttons declared after the image sit on top of it.
    // BottomCenter only places the image, because it is the one child without its own align
    // modifier.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
        ImageComponent(
                image = titleBar?.media?.imageUrl,
                modifier = Modifier.height(198.dp).fillMaxWidth(),
                contentScale = ContentScale.Crop,
                contentDescription = titleBar?.media?.description
        )
        Row(
                modifier =
                        Modifier.align(
                                        Alignment.TopEnd
                                )
                                .padding(
                                        horizontal = Dimens.horizontalPadding,
                                        vertical = Dimens.spacing
                                ),
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
                verticalAlignment = Alignment.Top
        ) {
            CircularIconAction(
                    modifier = Modifier,
                    iconId = DrawableIcons.ic_s_crown,
                    description = "cfts",
                    onClick = { actions.onCrownClick() }
            )
            // The badge shows the item count as a string, or an empty string when cartDetails or
            // itemCount is null. The deeplink is read on each click rather than at composition,
            // and a null deeplink is passed on as an empty string.
            BadgeIconAction(
                    iconId = DrawableIcons.ic_bag,
                    description = "cart",
                    badgeCount = cartDetails?.itemCount?.toString()
                                    ?: "",
                    onClick = {
                        actions.onCartClick(sharedViewModel.configUseCase.getDeeplink().orEmpty())
                    }
            )
        }
        // This uses the same padding as the top-end row, so the back button sits at the same inset
        // as the right-hand icons.
        CircularIconAction(
                modifier =
                        Modifier.align(
                                        Alignment.TopStart
                                )
                                .padding(
                                        horizontal = Dimens.horizontalPadding,
                                        vertical = Dimens.spacing
                                ),
                iconId = DrawableIcons.ic_arrow,
                description = "back",
                onClick = { actions.onBackClick() }
        )
    }
}
