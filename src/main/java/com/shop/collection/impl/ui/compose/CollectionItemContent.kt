/*
 * Renders one row of the collection list by index, choosing by the item's type string. A header
 * gets a toolbar, a product gets a spaced product card, and any other type renders nothing. Item
 * fields are copied into the toolbar's title bar or into the card's ui model, field by field.
 */
package com.shop.collection.impl.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.shop.common.api.ProductActions
import com.shop.common.api.data.CartDetails
import com.shop.common.api.data.CollectionItem
import com.shop.common.api.data.HeaderItem
import com.shop.common.api.data.TitleBar
import com.shop.common.api.data.ProductCollectionItem
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.Dimens
import com.shop.common.composable.verticalSpacer
import com.shop.common.ui.widget.productCard.ProductCard
import com.shop.common.ui.widget.productCard.ProductCardUiModel
import com.shop.common.ui.widget.toolbar.ToolBarCollection
import com.shop.collection.impl.viewModel.CollectionViewModel

fun collectionItemContent(
    items: List<CollectionItem>,
    actions: ProductActions,
    sharedViewModel: SharedViewModel,
    collectionViewModel: CollectionViewModel,
    cartDetails: State<CartDetails?>
): @Composable LazyItemScope.(index: Int) -> Unit =
    { index ->
        val item = items[index]
        when (item.type) {
            "collectionHeader" -> {
                // This is a safe cast. If an item tagged as a header is not a HeaderItem, the
                // toolbar still renders, with a null title and media.
                val headerItem = item as? HeaderItem
                // Reading cartDetails.value here means a cart update recomposes this header with
                // the new details.
                ToolBarCollection(
                    titleBar = TitleBar(headerItem?.title, headerItem?.media),
                    actions = actions,
                    cartDetails = cartDetails.value,
                    sharedViewModel = sharedViewModel
                )
            }

            "productCard" -> {
                // Each product card is preceded by its own spacer, which adds to the list's item
                // spacing.
                verticalSpacer(Dimens.spacerSize)
                // As with the header, a mismatched item class gives a null model, so every card
                // field below becomes null rather than failing.
                val productCollection = item as? ProductCollectionItem
                // image falls back to fallbackImage when image is null, and fallbackImage is also
                // passed separately as imageFallback. The card is tagged with the page name
                // trends_page.
                ProductCard(
                    modifier = Modifier
                        .padding(horizontal = Dimens.horizontalPadding)
                        .fillMaxWidth()
                        .height(Dimens.productCardHeight),
                    productCardUiModel = ProductCardUiModel(
                        productId = productCollection?.productId,
                        name = productCollection?.productInfo?.name,
                        brand = productCollection?.productInfo?.brand,
                        price = productCollection?.productInfo?.price,
                        imageURL = productCollection?.productInfo?.imageUrl,
                        subtitle = productCollection?.productInfo?.subtitle,
                        badge = productCollection?.productInfo?.badge,
                        discount = productCollection?.productInfo?.discount,
                        ribbon = productCollection?.productInfo?.ribbon,
                        image = productCollection?.productInfo?.image
                            ?: productCollection?.productInfo?.fallbackImage,
                        imageFallback = productCollection?.productInfo?.fallbackImage,
                        cta = productCollection?.productInfo?.cta
                    ),
                    actions = actions,
                    sharedViewModel = sharedViewModel,
                    pageName = "trends_page"
                )
            }

            else -> Unit
        }
    }
