/*
 * Draws a small rounded pill with a streamer's first name and a heart button, and draws nothing
 * unless the info, its id and its name are all present. Tapping the name calls onProfileClick with
 * the streamer id, and tapping the heart calls onFollowClick; the heart is filled only when
 * isFollowed is true.
 */
package com.dorririx.vibeUi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorririx.composableRepository.AppColors
import com.dorririx.composableRepository.DrawableImage
import com.dorririx.composableRepository.TextStyles
import com.dorririx.composableRepository.customClickable
import com.dorririx.lib_vibe_common_api.data.StreamerNameInfo

@Composable
fun StreamerName(
    modifier: Modifier = Modifier,
    onFollowClick:()-> Unit  = {},
    onProfileClick:(String)-> Unit = {},
    nameInfo: StreamerNameInfo?,
    isFollowed:Boolean? = null
) {
    // Each null check returns before any UI is emitted, so the caller's modifier and Box take no
    // space.
    nameInfo ?: return
    val profileId = nameInfo.id ?:return
    // Keeps only the first whitespace-separated token and appends a space, so "Ana Maria" becomes
    // "Ana ".
    val name = nameInfo.name?.split("\\s".toRegex(), 0)?.get(0)?.plus(" ")?: return
    // Null and false both show the outline heart, because only an explicit true selects the filled
    // one.
    val imageId by derivedStateOf { if (isFollowed == true) R.drawable.ic_fill_heart else {
                R.drawable.ic_heart
            } }
    Box(
        modifier = modifier,
    ) {
        // The fixed 38dp height minus 8dp padding on each side leaves 22dp, and the pill
        // background is drawn only in that padded area, so it matches the 22dp icon.
        Row (modifier = Modifier
            .width(110.dp)
            .height(38.dp)
            .padding(8.dp)
            .height(22.dp)
            .wrapContentWidth()
            .then(
                Modifier.background(
                    color = Color(0xCCDDDDDD), shape = RoundedCornerShape(
                        24.dp
                    )
                )
            )) {
                // The counted length includes the added space, so "Jonathan " (9 characters) is
                // shown whole, while "Alexandria " is cut to "Alexandri...".
                Text(text = if(name.length > 9) name.substring(0,9) + "..." else name,
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterVertically)
                        .padding(start = 6.dp, top = 4.dp, end = 1.dp, bottom = 4.dp)
                        .customClickable(true) {
                            // Passes the id captured by the null check above, not the display
                            // name.
                            onProfileClick(profileId)
                        }
                    ,
                    fontSize = 12.sp,
                    color = colorResource(id = R.color.pure_black),
                    style = TextStyles.PrimaryText.PrimaryTextBlack,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis

                )
                DrawableImage(Modifier
                    .align(Alignment.CenterVertically)
                    .size(22.dp)
                    .background(AppColors.iconBackground, CircleShape)
                    .customClickable(true) {
                        onFollowClick()
                    }
                ,
                    imageId)
        }
    }
}

@Composable
@Preview
fun Test(){
    Column(modifier = Modifier) {
        // The name is null, so StreamerName returns early and the preview shows an empty column.
        StreamerName(nameInfo = StreamerNameInfo(name = null))
    }
}
