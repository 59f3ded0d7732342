/*
 * Renders a titled, horizontally scrolling row of product drops and attaches analytics to it.
 * ProductDropView wraps its content in an impression-tracking block whose parameters come from the
 * SharedViewModel and the title. It then draws the title and a LazyRow that builds one
 * ProductDropCard per product. Each card puts its image inside an engagement-tracking block whose
 * properties add the card's index and image URL. Tapping the image sends the product id to
 * ProductActions and then calls triggerLogging.
 */
package com.shop.common.ui.widget.productDrops

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.shop.common.api.data.ProductDrops
import com.shop.common.api.data.Product
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.api.ProductActions
import com.shop.common.composable.ColorTokens
import com.shop.common.composable.Dimens
import com.shop.common.composable.NetworkImageAtom
import com.shop.common.composable.cornerShapeFor
import com.shop.common.composable.CoponaText
import com.shop.common.composable.verticalSpacer
import com.shop.common.ui.widget.events.TrackEngagementEvent
import com.shop.common.ui.widget.events.TrackImpressionEvent
import com.shop.common.ui.widget.events.addEventProperty
import com.shop.common.ui.widget.events.triggerLogging
import com.shop.common.ui.widget.events.addEventParam
import com.shop.common.ui.widget.events.markTracked

@Composable
fun ProductDropView(productDrops: ProductDrops?, title : String?, actions: ProductActions , sharedViewModel : SharedViewModel) {
    // Remembered so the row keeps its scroll offset across recompositions instead of resetting to
    // the first item.
    val lazyListState = rememberLazyListState()
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ){
        // The session and source values and every parameter are read from sharedViewModel each
        // time this composes. The nullable title is passed through unchanged as trend_name.
        TrackImpressionEvent(
            context = "main_page",
            action = "product_drops_viewed",
            sessionId = sharedViewModel.selectedType,
            source = sharedViewModel.selectedValue,
        ) {
            addEventParam(
                "utm_src",
                sharedViewModel.getUtmSource()
            )
            addEventParam(
                "user_id",
                sharedViewModel.getCartId()
            )
            addEventParam(
                "gp_id",
                sharedViewModel.getDeviceId()
            )
            addEventParam(
                "utm_medium",
                sharedViewModel.getUtmMedium()
            )
            addEventParam(
                "glanceId",
                sharedViewModel.getUtmMedium()
            )
            addEventParam(
                "card_source",
                sharedViewModel.getCardSource()
            )
            addEventParam(
                "trend_name",
                title
            )
            // Called last in the builder, after every parameter has been added.
            markTracked()
        }
        // A null title is drawn as empty text, so the spacer and row below keep their layout.
        CoponaText(
            title ?: "",
            fontSize = Dimens.sectionTitleTextSize,
            textColor = ColorTokens.textPrimary,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = Dimens.screenHorizontalPadding),
            false,
            1,
        )
        verticalSpacer(Dimens.titleBottomSpacing)
        LazyRow(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxSize(),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = Dimens.screenHorizontalPadding, vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
        ){
            // The count falls back to 0 when productDrops or its product list is null, which
            // leaves the row empty. Because the count is the list's size, get(index) stays in
            // range. For example, three products give indices 0, 1 and 2, and each index is passed
            // on as the card's position.
            items(count = productDrops?.products?.size ?: 0) { index: Int ->
                ProductDropCard(position = index, product = productDrops?.products?.get(index) , actions = actions, sharedViewModel = sharedViewModel)
            }
        }
    }
}

/**
 * Draws one product as an image with its trend name below it. The position and product fields feed
 * the click analytics, and only the image is clickable.
 */
@Composable
fun ProductDropCard(position : Int = 0, product : Product?, actions: ProductActions ,  sharedViewModel: SharedViewModel) {
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // Positional arguments give the context, the interaction type and the action name, then
        // the session and source. The image is composed inside this block's lambda, so its click
        // and the properties below belong to the same block.
        TrackEngagementEvent(
            "main_page",
            "click",
            "product_drops_clicked",
            sharedViewModel.selectedType,
            sharedViewModel.selectedValue,
        ) {
            addEventProperty(
                "utm_src",
                sharedViewModel.getUtmSource()
            )
            addEventProperty(
                "user_id",
                sharedViewModel.getCartId()
            )
            addEventProperty(
                "gp_id",
                sharedViewModel.getDeviceId()
            )
            addEventProperty(
                "utm_medium",
                sharedViewModel.getUtmMedium()
            )
            addEventProperty(
                "glanceId",
                sharedViewModel.getUtmMedium()
            )
            addEventProperty(
                "card_source",
                sharedViewModel.getCardSource()
            )
            addEventProperty(
                "trend_name",
                product?.trendName
            )
            // The position is the zero-based index from the LazyRow, so the third card logs "2".
            addEventProperty(
                "position",
                position.toString()
            )
            // The destination recorded is the same image URL that the image below loads.
            addEventProperty(
                "url_destination",
                product?.media?.imageUrl
            )
            // A null corner style becomes an empty string before it reaches cornerShapeFor. A
            // missing description leaves the image with no content description.
            NetworkImageAtom(
                imageUrl = product?.media?.imageUrl,
                modifier = Modifier
                    .size(Dimens.productImageSize)
                    .clip(cornerShapeFor(product?.media?.cornerStyle.orEmpty()))
                    .clickable {
                        // The selection is handed to actions before triggerLogging runs inside the
                        // same click handler.
                        actions.onProductIdSelected(
                            product?.productId.toString()
                        )
                        triggerLogging()
                    },
                contentDescription = product?.media?.description,
                contentScale = ContentScale.Crop
            )
        }
        // The trend name sits outside the tracking block, so tapping it neither selects the
        // product nor triggers logging. It shows empty text when the trend name is null.
        verticalSpacer(Dimens.cardTextTopSpacing)
        CoponaText(
            product?.trendName ?: "",
            fontSize = Dimens.cardTitleTextSize,
            textColor = ColorTokens.textPrimary,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.wrapContentSize(),
            false,
            1,
        )
    }
}
