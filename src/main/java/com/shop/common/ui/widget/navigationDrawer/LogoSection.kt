/*
 * Draws the navigation drawer's header row, with a logo image at the start and a close icon at the
 * end; tapping the icon calls the closeDrawer callback that the caller passes in.
 */
package com.shop.common.ui.widget.navigationDrawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.shop.common.composable.Dimens
import com.shop.common.composable.LocalResourceImageAtom
import com.shop.common.ui.widget.DrawableIcons

@Composable
internal fun LogoSection(
    closeDrawer: () -> Unit
) {

    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.mediumSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {

        LocalResourceImageAtom(
            modifier = Modifier
                .wrapContentSize(),
            drawableId = DrawableIcons.ic_dorririx_shop_black
        )

        // Takes all the width left after the logo and the icon, which pushes the icon to the
        // trailing padding edge; without it the icon would sit right after the logo.
        Spacer(modifier = Modifier.weight(1f))

        // Tint Unspecified draws the cross drawable in its own colors, and only the iconSize box
        // responds to the tap.
        Icon(
            modifier = Modifier
                .size(Dimens.iconSize)
                .clickable { closeDrawer.invoke() },
            painter = painterResource(DrawableIcons.ic_s_cross),
            contentDescription = "close",
            tint = Color.Unspecified,
        )
    }
}
