/*
 * Renders the drawer section that lets the user pick the men's or women's feed, shown as a title
 * above two side-by-side cards. GenderSection draws nothing when no gender data is available;
 * otherwise it builds one GenderCard per option. A card is highlighted when the current selection
 * matches its option. Tapping a card passes that option's key to the caller, closes the drawer and
 * logs the choice under the engagement event set up inside the card.
 */
package com.shop.common.ui.widget.navigationDrawer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.shop.common.api.data.GenderData
import com.shop.common.api.data.LabelledImage
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.ColorTokens
import com.shop.common.composable.Dimens
import com.shop.common.composable.CircularImageAtom
import com.shop.common.composable.horizontalSpacer
import com.shop.common.composable.CoponaText
import com.shop.common.composable.verticalSpacer
import com.shop.common.ui.widget.events.TrackEngagementEvent
import com.shop.common.ui.widget.events.addEventProperty
import com.shop.common.ui.widget.events.triggerLogging

/**
 * Draws one option button inside a tracking scope: a round image plus its label, black with white
 * text when selected and white with an outlined border otherwise.
 */
@Composable
fun GenderCard(
    sharedViewModel: SharedViewModel,
    modifier: Modifier,
    media: LabelledImage,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    TrackEngagementEvent(
        "side_menu",
        "click",
        "feed_change",
        sharedViewModel.sessionId,
        sharedViewModel.cartId
    ) {
        // These properties are added each time the card composes, before any click; the selected
        // label is added only inside the click handler.
        addEventProperty("user_id", sharedViewModel.cartId)
        addEventProperty("gp_id", sharedViewModel.deviceId)
        addEventProperty("background_context", "main_page")
        // The click runs the caller's callback first, then adds the chosen label as a property,
        // then calls triggerLogging, so the logged event carries the label of the tapped card.
        Button(
            onClick = {
                onClick()
                addEventProperty("gender_selected", media.label)
                triggerLogging()
            },
            modifier = modifier,
            shape = RoundedCornerShape(Dimens.itemSpacing),
            border = BorderStroke(
                Dimens.borderWidth,
                if (isSelected) Color.Black else ColorTokens.outlineColor
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (isSelected) Color.Black else Color.White
            )
        ) {
            CircularImageAtom(
                modifier = Modifier.size(Dimens.genderIconSize),
                imageUrl = media.url,
                contentDescription = media.label
            )
            horizontalSpacer(Dimens.itemSpacing)
            // A null label shows as empty text; weight with fill true gives the text whatever
            // width remains after the icon and spacer.
            CoponaText(
                text = media.label ?: "",
                fontSize = Dimens.bodyTextSize,
                textColor = if (isSelected) Color.White else Color.Black,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(1f, true)
            )
        }
    }
}

/**
 * Lays out the title and the two options, and maps each card to the fixed key it passes to
 * setGender.
 */
@Composable
fun GenderSection(
    sharedViewModel: SharedViewModel,
    modifier: Modifier,
    gender: GenderData?,
    selectedGender: String?,
    setGender: (String) -> Unit,
    closeDrawer: () -> Unit
) {
    // Nothing is shown until gender data is available
    if (gender == null) return

    Column(
        modifier = modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .padding(Dimens.sectionPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null title also renders as empty text rather than hiding the header.
        CoponaText(
            text = gender.title ?: "",
            fontSize = Dimens.titleTextSize,
            textColor = Color.Black,
            fontWeight = FontWeight.Normal
        )
        verticalSpacer(Dimens.itemSpacing)
        // Both cards use weight 1f, so they split the row width equally, with sectionPadding
        // between them.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.sectionPadding),
            modifier = Modifier.fillMaxWidth()
        ) {
            // The match ignores case, so "Men" or "MEN" also highlights this card; a null
            // selectedGender highlights neither card.
            GenderCard(
                sharedViewModel = sharedViewModel,
                modifier = Modifier.weight(1f, true),
                media = gender.men,
                isSelected = selectedGender.equals("men", ignoreCase = true),
                onClick = {
                    setGender("men")
                    closeDrawer()
                }
            )
            // Same wiring as the men card, with the women data and key; tapping sets the gender
            // before closing the drawer.
            GenderCard(
                sharedViewModel = sharedViewModel,
                modifier = Modifier.weight(1f, true),
                media = gender.women,
                isSelected = selectedGender.equals("women", ignoreCase = true),
                onClick = {
                    setGender("women")
                    closeDrawer()
                }
            )
        }
    }
}
