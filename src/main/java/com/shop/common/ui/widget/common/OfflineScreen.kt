/*
 * Shows a full-screen offline notice as a centered column over the gradient background drawn by
 * Container. The column holds an icon, a bold two-line heading and a two-line hint.
 */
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

import com.shop.common.composable.CoponaText
import com.shop.common.composable.Dimens
import com.shop.common.composable.verticalSpacer
import com.shop.common.ui.widget.DrawableIcons
import com.shop.common.ui.widget.R

/**
 * Unlike ErrorScreen, this screen offers no retry action. It shows only a message, over the app's
 * gradient, until the caller replaces it.
 */
@Composable
fun OfflineScreen() = Container(background = DrawableIcons.app_gradient_bg) {
    // Padding keeps the content away from the screen edges, and the Center arrangement puts the
    // whole stack in the vertical middle.
    Column(modifier = Modifier
            .fillMaxSize()
            .padding(Dimens.screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center) {
        Image(painter = painterResource(R.drawable.ic_offline),
            contentDescription = "offline_icon",
            modifier = Modifier.size(Dimens.max_img_size))

        // The spacers set the gaps between the icon and the heading and between the heading and
        // the hint, with sizes from Dimens.
        verticalSpacer(Dimens.iconSpacing)
        // The embedded newline splits the heading into two lines, which maxLines = 2 permits. The
        // leading space on the second line is kept as written.
        CoponaText(text = "Oops!\n Looks like you are offline",
            fontSize = Dimens.titleTextSize,
            textColor = Color.White,
            fontWeight = FontWeight.Black,
            textCenterAlign = true,
            maxLines = 2)
        verticalSpacer(Dimens.textSpacing)
        // The hint is also broken by hand into two lines so that it stays within maxLines = 2.
        CoponaText(text = "Turn on your mobile data or Wi-Fi\nto start shopping!",
            fontSize = Dimens.bodyTextSize,
            textColor = Color.White,
            fontWeight = FontWeight.Medium,
            textCenterAlign = true,
            maxLines = 2)
    }
}
