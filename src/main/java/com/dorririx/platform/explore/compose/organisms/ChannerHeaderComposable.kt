/*
 * Lays out header pieces for a channel screen: a padded full-width row whose middle column takes
 * all the width left between two fixed spacers, plus separate title and subtitle composables that
 * draw white text, with the subtitle preceded by a small home icon. The pieces are independent
 * composables, and the preview renders only the outer header row.
 */
package com.dorririx.platform.explore.compose.organisms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.dorririx.platform.explore.compose.atoms.TextAtom
import com.dorririx.platform.explore.compose.atoms.TitleTextAtom
import com.dorririx.platform.presentation.compose.atoms.SpacerAtom
import com.dorririx.platform.presentation.compose.constants.ComposeConstants

@Composable
fun ChannelHeaderComposable() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = ComposeConstants.headerHorizontalPadding
            ),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SpacerAtom(ComposeConstants.headerItemSpacing)
        // weight(1f) makes this column take all the width the two spacers and the padding leave,
        // so SpaceEvenly on the row has no free space left to spread.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .weight(1f),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
        }
        SpacerAtom(ComposeConstants.headerItemSpacing)
    }
}

@Composable
fun HeaderTitleComposable(
    title : String
) {
    TitleTextAtom(
        text = title,
        color = Color.White,
        fontWeight = FontWeight.Bold,
        singleLine = false
    )
}

@Composable
fun HeaderSubTitleComposable(
    subtitle : String
) {
    // CenterVertically keeps the icon at the vertical middle of the row even when the subtitle
    // text is taller than the icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier.size(ComposeConstants.subtitleIconSize),
            imageVector = Icons.Default.Home,
            contentDescription = "iconSubTitle",
            tint = Color.White
        )
        SpacerAtom(ComposeConstants.subtitleIconSpacing)
        TextAtom(
            text = subtitle,
            color = Color.White,
            fontWeight = FontWeight.Normal,
            singleLine = false
        )
    }
}



/**
 * Preview entry for the Compose design tool; it shows only the header row, not the title or
 * subtitle pieces.
 */
@Composable
@Preview
fun ChannelHeaderComposablePreview() {
    ChannelHeaderComposable()
}
