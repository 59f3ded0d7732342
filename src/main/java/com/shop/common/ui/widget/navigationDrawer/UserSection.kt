/*
 * Draws the drawer's user row: a round avatar, then a column holding a fixed guest greeting and an
 * outlined login button. The nullable login CallToAction supplies both the button's label and its
 * target. A tap passes the actionUrl to actions.openUrl and then closes the drawer through
 * closeDrawer. If login or its actionUrl is null, the tap does nothing.
 */
package com.shop.common.ui.widget.navigationDrawer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight

import com.shop.common.api.ProductActions
import com.shop.common.api.data.CallToAction
import com.shop.common.composable.Dimens
import com.shop.common.composable.LocalResourceImageAtom
import com.shop.common.composable.coponaText
import com.shop.common.composable.horizontalSpacer
import com.shop.common.ui.widget.DrawableIcons

@Composable
internal fun UserBar(
    login: CallToAction?,
    actions: ProductActions,
    closeDrawer: () -> Unit,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.mediumSpacing)
    ) {

        // Clipping to CircleShape after the fixed avatarSize gives a circular avatar, and
        // ContentScale.Crop fills that square so the image shows no empty bands.
        LocalResourceImageAtom(
            modifier = Modifier
                .size(Dimens.avatarSize)
                .clip(CircleShape),
            resId = DrawableIcons.ic_user,
            contentDescription = "user",
            contentScale = ContentScale.Crop
        )

        horizontalSpacer(Dimens.avatarSpacing)

        // wrapContentSize keeps the column only as wide as its content, and spacedBy puts
        // textSpacing between the greeting and the button.
        Column(
            modifier = Modifier
                .wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(Dimens.textSpacing),
            horizontalAlignment = Alignment.Start
        ) {

            coponaText(
                text = "Hello Guest!",
                fontSize = Dimens.greetingTextSize,
                color = Color.Unspecified,
                fontWeight = FontWeight.Bold,
            )

            OutlinedButton(
                onClick = {
                    login?.actionUrl?.let {
                        // The URL is opened first and the drawer closes after it; both calls sit
                        // inside let, so a missing URL leaves the drawer open.
                        actions.openUrl(it)
                        closeDrawer.invoke()
                    }
                },
                modifier = Modifier.height(Dimens.buttonHeight),
                shape = RoundedCornerShape(Dimens.mediumSpacing),
                border = BorderStroke(Dimens.borderWidth, Color.Unspecified),
            ) {
                // orEmpty turns a null login or a null label into an empty string, so the button
                // still renders, with a blank label.
                coponaText(
                    text = login?.label.orEmpty(),
                    fontSize = Dimens.buttonTextSize,
                    color = Color.Unspecified,
                    fontWeight = FontWeight.Medium,
                    singleLine = true,
                )
            }
        }
    }
}
