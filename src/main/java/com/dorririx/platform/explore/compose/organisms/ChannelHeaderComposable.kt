/*
 * Draws a full-width header row for a channel section, with horizontal padding, and shows the
 * section title as white W600 text when there is one. HeaderTitleComposable only draws the text,
 * and the caller passes in the modifier that places it.
 */
package com.dorririx.platform.explore.compose.organisms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dorririx.lib_explore_live_api.data.SectionHeaderDetails
import com.dorririx.platform.explore.compose.atoms.TextAtom
import com.dorririx.platform.presentation.compose.constants.DimensionConstants

@Composable
fun ChannelHeaderComposable(headerDetails: SectionHeaderDetails?) {
    Box(
        Modifier.fillMaxWidth().wrapContentHeight()
            .padding(horizontal = DimensionConstants.channelHeaderHorizontalPadding),
        contentAlignment = Alignment.CenterStart
    ) {
        // If headerDetails or its title is null, nothing is drawn, and the Box is left as an empty
        // padded row.
        headerDetails?.title?.let { HeaderTitleComposable(modifier = Modifier.align(Alignment.CenterStart), it) }
    }
}

@Composable
fun HeaderTitleComposable(
    modifier: Modifier = Modifier,
    title: String
) {
    // The 18.sp line height is fixed here and does not change with the title text size constant.
    TextAtom(
        title, DimensionConstants.channelHeaderTitleTextSize, Color.White, FontWeight.W600, modifier, false,
        lineHeight = 18.sp
    )
}
