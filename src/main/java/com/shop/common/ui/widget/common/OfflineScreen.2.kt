package com.shop.common.ui.widget.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import com.shop.common.composable.Dimens
import com.shop.common.composable.styledText
import com.shop.common.composable.verticalSpacer
import com.shop.common.ui.widget.DrawableIcons

/**
 * Unlike ErrorScreen, this screen offers no retry action. It shows only a message until the caller
 * replaces it.
 */
@Composable
fun OfflineScreen() {
    Container(background = DrawableIcons.app_gradient_bg, content = {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(Dimens.contentPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has a fixed size of Dimens.max_img_size, while ErrorScreen draws its icon
            // at its own size.
            Image(
                painter = painterResource(id = DrawableIcons.ic_offline),
                contentDescription = "offline_icon",
                modifier = Modifier.size(Dimens.max_img_size)
            )

            verticalSpacer(Dimens.contentPadding)

            // No maxLines is given, so these texts use whatever styledText applies by default.
            styledText(
                text = "You seem offline",
                fontSize = Dimens.titleFontSize,
                textColor = Color.White,
                fontWeight = FontWeight.Black,
                isTextCenterAligned = true
            )

            verticalSpacer(Dimens.textSpacing)

            styledText(
                text = "Turn on WIFI or cellular data to continue",
                fontSize = Dimens.bodyFontSize,
                textColor = Color.White,
                fontWeight = FontWeight.Medium,
                isTextCenterAligned = true
            )
        }

    })



}
