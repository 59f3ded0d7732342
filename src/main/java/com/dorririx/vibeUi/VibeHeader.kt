/*
 * Compose pieces for a screen header, built from slot lambdas that callers fill with the smaller
 * composables defined here. VibeHeader puts a back icon, a title slot and a live-count slot in a
 * row, and animates a value it hands to AnimatedGraphicsLayer whenever isStickyCreationVisible
 * changes. ScheduleHeader centres a title in a fixed-height bar, puts the live count at the end
 * and overlays a button slot on top. Some slots receive a Modifier that the filling composable
 * must apply for the alignment to take effect. No state is shared; each piece renders only from
 * its parameters.
 */
package com.dorririx.vibeUi

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.dorririx.composableRepository.AppColors
import com.dorririx.composableRepository.TextStyles
import com.dorririx.composableRepository.rippleFreeClickable
import com.dorririx.vibeUi.sticky.view.AnimatedGraphicsLayer

@Composable
fun VibeHeader(
    isStickyCreationVisible: Boolean,
    backButtonIcon: @Composable () -> Unit,
    titleAndSubTitle: @Composable RowScope.() -> Unit,
    liveCountAndTextLayout: @Composable () -> Unit
){

    // The target is -80 dp converted to pixels at the current density, so at density 2.0 it is
    // -160f, and 0f when hidden. animateFloatAsState eases toward a new target over 600 ms,
    // starting from wherever the value currently is. The State object itself is passed on, not a
    // snapshot of its value.
    val animateFloat = animateFloatAsState(
        targetValue = if (isStickyCreationVisible) -with(LocalDensity.current) { 80.dp.toPx() } else 0f,
        animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing)
    )


    // The graphics layer comes before the top padding, so whatever the layer does also covers that
    // 8 dp gap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer(AnimatedGraphicsLayer(animateFloat))
            .padding(top = 8.dp)
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        backButtonIcon()
        // The slot runs with the Row as receiver, so it can claim the leftover width with weight,
        // as TitleAndSubTitle does. That pushes the live count to the end.
        titleAndSubTitle()
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.TopEnd
        ) {
            liveCountAndTextLayout()
        }

    }
}

/**
 * Only isLive == true shows the badge; both false and null hide it.
 */
@Composable
fun LiveCountAndTextLayout(
    isLive: Boolean?,
    modifier: Modifier = Modifier,
    liveCount: @Composable (modifier: Modifier) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        if (isLive == true) {
            // The label is upper-cased in the current locale. zIndex 1 draws it above the count,
            // and it is nudged 1 dp down toward it. Clip comes before background so the colour is
            // rounded, and padding comes after so it sits inside the pill.
            Text(
                text = stringResource(R.string.live).toUpperCase(Locale.current),
                modifier = Modifier
                    .zIndex(1f)
                    .offset(y = 1.dp)
                    .align(Alignment.End)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.LiveBadgeColor)
                    .padding(start = 5.dp, top = 1.dp, end = 5.dp, bottom = 1.dp),
                fontSize = 9.sp,
                color = Color.White,
                style = TextStyles.TextMedicore
            )
        }
        // The slot gets an end-aligning modifier that is valid only in this Column's scope. The
        // slot must apply it, or the count falls back to start alignment.
        liveCount(
            Modifier.align(Alignment.End)
        )
    }
}

@Composable
fun LiveCountLayout(modifier: Modifier = Modifier, count: String){
    // The order clip, background, padding gives a rounded grey pill with 4 dp of horizontal inset
    // around the icon and count.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(id = R.color.grey_new_background))
            .padding(start = 4.dp, top = 1.dp, end = 4.dp, bottom = 1.dp)
            .wrapContentWidth()
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_eye),
            contentDescription = "icon",
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = colorResource(id = R.color.black_light_text_color),
        )
        Text(
            text = count,
            color = colorResource(id = R.color.black_light_text_color),
            fontSize = 9.sp,
            modifier = Modifier.padding(start = 2.dp),
            style = TextStyles.TextMedium
        )
    }
}

@Composable
fun ScheduleHeader(
    buttonIcon: @Composable (modifier: Modifier) -> Unit,
    titleAndSubTitle: @Composable () -> Unit,
    liveCountAndTextLayout: @Composable () -> Unit,
){
    // A 48 dp height minus 8 dp of top and bottom padding leaves 32 dp for the row and the
    // overlaid button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(vertical = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the title box all the width the live-count box does not use, and the
            // title is centred within that space.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                titleAndSubTitle()
            }
            // Aligned through the enclosing Box's scope
            Box(
                modifier = with(this@Box) { Modifier.align(Alignment.CenterEnd) }
            ) {
                liveCountAndTextLayout()
            }
        }
        // The button is emitted after the Row, so it draws on top of it, centred across the whole
        // bar. It is placed only if the slot applies the modifier it is given.
        buttonIcon(Modifier.align(Alignment.Center))
    }
}

@Composable
fun HeaderBackIcon(modifier: Modifier = Modifier, backButtonClick: (() -> Unit)? = null) {
    // Both paddings sit outside the clickable, so only the icon's own bounds respond to taps. The
    // 16 dp start inset and the 4 dp ring around the icon do not.
    Icon(
        modifier = modifier
            .padding(start = 16.dp)
            .padding(4.dp)
            .rippleFreeClickable(true) {
                // With no callback, taps are accepted but do nothing.
                backButtonClick?.invoke()
            },
        painter = painterResource(id = R.drawable.ic_chevron_left),
        tint = Color.Black,
        contentDescription = null
    )
}
@Composable
fun HeaderGoLiveButton(onClick: () -> Unit) {
    // Zero content padding lets the Text's 10/36 dp padding set the label's spacing, while height
    // is fixed at 44 dp. The 12 dp end padding is applied before the clip, so it stays outside the
    // rounded shape.
    Button(
        onClick = onClick,
        contentPadding = PaddingValues(0.dp),
        modifier = Modifier
            .height(44.dp)
            .padding(end = 12.dp)
            .clip(RoundedCornerShape(8.dp))
            .zIndex(1f),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppColors.DorririxBoomerang,
        ),
        content = {
            Text(
                modifier = Modifier.padding(
                    vertical = 10.dp,
                    horizontal = 36.dp
                ),
                text = stringResource(R.string.go_live_caps),
                style = TextStyles.TextMedicore,
                fontSize = 14.sp,
                color = Color.White,
                fontWeight = FontWeight(540),
                lineHeight = 17.sp
            )
        }
    )
}
/**
 * As a RowScope extension it can use weight(1f), which makes it fill the row's remaining width.
 * Null title or subtitle becomes an empty string, so both lines still take up height.
 */
@Composable
fun RowScope.TitleAndSubTitle(
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String?
){
    Column(
        modifier = modifier
            .weight(1f)
            .padding(horizontal = 8.dp)
            .padding(end = 8.dp)
    ) {
        Text(
            modifier = Modifier
                .wrapContentSize(),
            text = title ?: "",
            color = colorResource(id = R.color.remote_channel_container_color),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.TextMedicore
        )
        // The subtitle uses the title colour at 60% alpha and a smaller size. Each line is cut to
        // one line with an ellipsis.
        Text(
            modifier = Modifier
                .wrapContentSize(),
            text = subtitle?: "",
            color = colorResource(id = R.color.remote_channel_container_color)
                .copy(alpha = 0.6f),
            fontSize = 10.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.TextMedium
        )
    }
}

@Composable
fun CreatorHeader(
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String? = null,
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // The title goes through truncate with a limit of 20 before the one-line ellipsis applies.
        // A null title shows as empty text.
        Text(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally),
            text = title?.let { truncate(20, it) } ?: "",
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.TextMedicore.copy(lineHeight = 14.sp)
        )
        // A null subtitle drops both the 2 dp spacer and the second line, unlike TitleAndSubTitle,
        // which keeps an empty line. A present subtitle goes through truncate with a limit of 24.
        subtitle?.let {
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally),
                text = truncate(24, subtitle),
                color = colorResource(id = R.color.remote_channel_container_color)
                    .copy(alpha = 0.6f),
                fontSize = 10.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.TextMedium
            )
        }
    }
}

@Composable
fun CrossIcon(modifier: Modifier = Modifier, onClick: () -> Unit){
    // The caller's modifier goes to the inner Icon, not to the IconButton, so any alignment it
    // carries acts within the button's own bounds.
    IconButton(onClick = onClick) {
        Icon(
            modifier = modifier,
            painter = painterResource(id = R.drawable.ic_close_white_24dp),
            contentDescription = null,
            tint = Color.Black
        )
    }
}

@Preview
@Composable
private fun PreviewScheduleHeader() {
    ScheduleHeader(
        buttonIcon = { modifier -> CrossIcon(modifier = modifier, onClick = {}) },
        titleAndSubTitle = { CreatorHeader(title = "Sample title", subtitle = "Sample subtitle") },
        liveCountAndTextLayout = {
            LiveCountAndTextLayout(
                isLive = true,
                liveCount = { modifier -> LiveCountLayout(modifier = modifier, count = "120") }
            )
        }
    )
}

@Preview
@Composable
private fun PreviewVibeHeader() {
    // With isStickyCreationVisible false, the animation target is 0f, so the preview shows the row
    // at rest.
    VibeHeader(
        isStickyCreationVisible = false,
        backButtonIcon = { HeaderBackIcon() },
        titleAndSubTitle = { TitleAndSubTitle(title = "Sample title", subtitle = "Sample subtitle") },
        liveCountAndTextLayout = {
            LiveCountAndTextLayout(
                isLive = true,
                liveCount = { modifier -> LiveCountLayout(modifier = modifier, count = "120") }
            )
        }
    )
}
