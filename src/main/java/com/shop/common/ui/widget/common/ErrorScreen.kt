/*
 * Shows a full-screen error state: an error image, a two-line headline, a hint and a Refresh
 * button, stacked and centred in a column that is passed to Container along with the app gradient
 * drawable. The only input is onRefresh, which is called each time the button is tapped. The
 * screen keeps no state of its own, so deciding when to show it and what a refresh does are left
 * to the caller.
 */
package com.shop.common.ui.widget.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import com.shop.common.composable.CtaButtonBlack
import com.shop.common.composable.Dimens
import com.shop.common.composable.CoponaText
import com.shop.common.composable.verticalSpacer
import com.shop.common.ui.widget.DrawableIcons

/**
 * Takes no error details, so every failure shows the same fixed texts.
 */
@Composable
fun ErrorScreen(onRefresh:()->Unit,) {

    // The column fills the whole Container, centres its children both ways and keeps
    // contentPadding on every side.
    Container(background = DrawableIcons.app_gradient_bg, content =  {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(Dimens.contentPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = DrawableIcons.ic_error),
                contentDescription = "offline_icon",
                modifier = Modifier.wrapContentSize()
            )

            verticalSpacer(Dimens.contentPadding)

            // The headline has an explicit newline, and maxLines = 2 fits exactly those two lines;
            // if either line wraps at a larger font, the text is cut.
            CoponaText(
                text = "Oops!\nLooks like something broke",
                fontSize = Dimens.titleFontSize,
                textColor = Color.White,
                fontWeight = FontWeight.Black,
                textCenterAlign = true,
                maxLines = 2
            )

            verticalSpacer(Dimens.textSpacing)

            CoponaText(
                text = "Refresh to continue",
                fontSize = Dimens.bodyFontSize,
                textColor = Color.White,
                fontWeight = FontWeight.Medium,
                textCenterAlign = true,
                maxLines = 2
            )

            verticalSpacer(Dimens.buttonSpacing)

            // The button spans 56% of the column's width inside the padding, and taps reach
            // onRefresh through the clickable modifier passed in.
            CtaButtonBlack(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(0.56f)
                    .clickable {
                        // Runs on every tap with no debounce, so repeated taps trigger repeated
                        // refreshes.
                        onRefresh()
                    },
                text = "Refresh",
                clipRadius = Dimens.cornerRadius,
            )

        }


    })

}
