package com.shop.common.ui.widget.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import com.shop.common.composable.Dimens
import com.shop.common.composable.TextUtils
import com.shop.common.composable.VerticalSpacer
import com.shop.common.ui.widget.R

val OfflineScreen: @Composable () -> Unit = {
    Column(modifier = Modifier
            .fillMaxSize()
            .padding(Dimens.screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center) {
        Image(painter = painterResource(R.drawable.ic_offline),
            contentDescription = "offline_icon",
            modifier = Modifier.wrapContentSize())

        VerticalSpacer(Dimens.iconSpacing)
        // Each message allows two lines to match its single line break, so it wraps without being
        // cut off.
        TextUtils(text = "Oops!\n Looks like you are offline",
            size = Dimens.titleTextSize,
            color = Color.c_3,
            fontWeight = FontWeight.m,
            centerAligned = true,
            maxLines = 2)
        VerticalSpacer(Dimens.textSpacing)
        TextUtils(text = "Turn on your mobile data or Wi-Fi\nto start shopping!",
            size = Dimens.bodyTextSize,
            color = Color.c_3,
            fontWeight = FontWeight.k,
            centerAligned = true,
            maxLines = 2)
    }
}
