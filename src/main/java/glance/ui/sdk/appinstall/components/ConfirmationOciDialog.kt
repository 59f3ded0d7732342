/*
 * Builds the install confirmation sheet as a tree of Compose functions, all driven by one
 * ConfirmationScreenMeta. ConfirmationOciDialog stacks a title row, an app-info strip, an optional
 * image carousel and the install buttons on a background with rounded top corners, then layers an
 * optional tag over that column. User actions only leave through the callbacks passed in: cancel
 * from the cross icon, carousel page changes, and confirmInstall with false for install-now or
 * true for install-later. Each optional block is left out when its meta field is null, and the
 * buttons are also left out when not visible.
 */
package glance.ui.sdk.appinstall.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import glance.ui.sdk.R
import glance.ui.sdk.appinstall.ui.ConfirmationScreenMeta
import glance.ui.sdk.appinstall.ui.InstallCtaUiMeta
import glance.ui.sdk.appinstall.ui.TagUiMeta
import glance.ui.sdk.appinstall.utils.CarouselPageChangeAction

/**
 * Thin separator sized only from dimension resources, so its width and height do not depend on the
 * row it sits in.
 */
@Composable
fun AppInfoDivider(color: Color) {
    Divider(
        color = color, modifier = Modifier
            .size(
                width = dimensionResource(R.dimen.oci_app_info_item_divider_width),
                height = dimensionResource(R.dimen.oci_app_info_item_divider_height),
            )
    )
}

/**
 * Two-line stat cell: a large value, with an optional trailing icon, above a small caption, both
 * centred on one axis. The icon reuses the value text as its content description and is tinted the
 * same colour, so it reads as part of the value.
 */
@Composable
fun AppInfoItem(
    modifier: Modifier = Modifier,
    text: String,
    subText: String,
    textColor: Color,
    subTextColor: Color,
    @DrawableRes textTrailingIcon: Int? = null
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = text,
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
            // A null resource id leaves the row with only the text, so cells without an icon stay
            // compact.
            textTrailingIcon?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = text,
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.oci_app_info_item_icon_padding))
                        .size(dimensionResource(R.dimen.oci_app_info_item_icon_size)),
                    tint = textColor,
                )
            }
        }

        Text(
            text = subText,
            color = subTextColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

@Composable
fun AppInfoSection(
    modifier: Modifier = Modifier, screenMeta: ConfirmationScreenMeta
) {
    // One half-transparent colour serves both the dividers and every caption, so both shift
    // together when textColor changes.
    val dividerColor = screenMeta.textColor.copy(alpha = 0.5f)
    // Items are spaced evenly, and the dividers count as children, so the spacing also falls on
    // each side of every divider.
    Row(
        modifier = modifier,
        horizontalArrangement =
        Arrangement.spacedBy(dimensionResource(R.dimen.oci_app_info_item_spacing)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Rating cell; the review count is formatted into the caption string, while the rating is
        // shown via plain toString with no rounding here.
        AppInfoItem(
            text = screenMeta.rating.toString(),
            subText = stringResource(
                R.string.oci_reviews_subtext, screenMeta.reviewCount
            ),
            textColor = screenMeta.textColor,
            subTextColor = dividerColor,
            textTrailingIcon = R.drawable.ic_star
        )
        AppInfoDivider(dividerColor)
        AppInfoItem(
            text = screenMeta.sizeInMb,
            subText = stringResource(R.string.oci_app_size_unit),
            textColor = screenMeta.textColor,
            subTextColor = dividerColor
        )
        AppInfoDivider(dividerColor)
        AppInfoItem(
            text = screenMeta.downloadCount,
            subText = stringResource(R.string.oci_downloads_subtext),
            textColor = screenMeta.textColor,
            subTextColor = dividerColor
        )
        // The category cell brings its own leading divider, so there are three cells with two
        // dividers when categoryInfo is null, and four cells with three dividers otherwise; no
        // trailing divider appears either way.
        screenMeta.categoryInfo?.let { categoryInfo ->
            AppInfoDivider(dividerColor)
            // A null category still shows the rank cell, with an empty caption under it.
            AppInfoItem(
                text = stringResource(
                    R.string.oci_rank_subtext, categoryInfo.rank.toString()
                ),
                subText = categoryInfo.category ?: "",
                textColor = screenMeta.textColor,
                subTextColor = dividerColor
            )
        }
    }
}

@Composable
fun AppTitleSection(
    modifier: Modifier = Modifier,
    title: String,
    iconUrl: String?,
    titleColor: Color,
    onCancelClicked: () -> Unit
) {
    // Full-width row with horizontal padding; the title takes the leftover space, so the cancel
    // icon stays at the right edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.oci_screen_element_padding_horz)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no icon URL the image is skipped, but the spacer below still adds its gap, so the
        // title starts indented by that gap.
        iconUrl?.let {
            OciImage(
                modifier = Modifier
                    .size(dimensionResource(R.dimen.oci_app_title_icon_size))
                    .clip(
                        RoundedCornerShape(
                            dimensionResource(R.dimen.oci_app_title_icon_corner_radius)
                        )
                    ), url = iconUrl, contentDescription = "appIcon"
            )
        }
        Spacer(Modifier.width(dimensionResource(R.dimen.oci_app_title_icon_spacing)))
        // weight(1f) gives the title every unused pixel between the icon and the cross; long
        // titles wrap instead of pushing the cross off the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = titleColor,
            fontSize = 25.sp,
            fontWeight = FontWeight.Medium
        )
        // clickable comes after size, so the tap area is exactly the icon size with no extra touch
        // margin.
        Icon(
            painter = painterResource(R.drawable.ic_cross_grey),
            contentDescription = "cancel",
            modifier = Modifier
                .size(dimensionResource(R.dimen.oci_app_title_cancel_size))
                .clickable { onCancelClicked() },
            tint = titleColor
        )
    }
}

@Composable
fun ConfirmationOciDialog(
    modifier: Modifier = Modifier,
    screenMeta: ConfirmationScreenMeta,
    confirmInstall: (isInstallLater: Boolean) -> Unit,
    onCarouselPageChanged: (CarouselPageChangeAction) -> Unit,
    cancel: () -> Unit,
) {
    // Top padding is placed before the background in the chain, so the coloured sheet begins below
    // that padding and the rounded top edge sits lower than the Box top.
    val cornerRadius = dimensionResource(R.dimen.oci_screen_corner_radius)
    val contentModifier = Modifier
        .padding(top = dimensionResource(R.dimen.oci_screen_padding_top))
        .fillMaxWidth()
    val bgColors = screenMeta.bgColor
    // A single colour is drawn flat, several colours as a gradient
    val backgroundModifier = if (bgColors.size == 1) {
        contentModifier.background(
            bgColors.first(),
            shape = RoundedCornerShape(
                topStart = cornerRadius, topEnd = cornerRadius
            )
        )
    } else {
        contentModifier.background(
            Brush.verticalGradient(screenMeta.bgColor),
            shape = RoundedCornerShape(
                topStart = cornerRadius, topEnd = cornerRadius
            )
        )
    }

    // The Box exists so the tag can be drawn after the column and overlay it at the top-start
    // corner rather than take up its own space in the flow.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = backgroundModifier, horizontalAlignment = Alignment.Start) {
            AppTitleSection(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.oci_app_title_padding_top)),
                title = screenMeta.appTitle,
                iconUrl = screenMeta.icon,
                titleColor = screenMeta.textColor,
                onCancelClicked = cancel
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.oci_app_title_padding_bottom)))
            // A very faint divider, one tenth of the text alpha, spanning the full sheet width
            // under the title.
            Divider(
                color = screenMeta.textColor.copy(alpha = 0.1f), modifier = Modifier.fillMaxWidth()
            )
            // The info strip is centred on its own, while the rest of the column is start-aligned.
            AppInfoSection(
                modifier = Modifier
                    .padding(
                        vertical = dimensionResource(R.dimen.oci_app_info_padding)
                    )
                    .align(Alignment.CenterHorizontally), screenMeta
            )
            // The carousel and its bottom spacer need a list that is both non-null and non-empty;
            // an empty list removes the whole block, gap included.
            screenMeta.carouselImages?.let {
                if (it.isNotEmpty()) {
                    ImageCarousel(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(R.dimen.oci_image_carousel_height))
                            .padding(
                                horizontal = dimensionResource(R.dimen.oci_screen_element_padding_horz)
                            ), images = it, onPageChanged = onCarouselPageChanged
                    )
                    Spacer(Modifier.height(dimensionResource(R.dimen.oci_image_carousel_padding_vert)))
                }
            }
            // The button block always follows the carousel gap (or the info strip when there is no
            // carousel), and the bottom spacer keeps a fixed margin even when no buttons are
            // shown.
            CtaSection(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.oci_screen_element_padding_horz)
                ), screenMeta, confirmInstall
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.oci_screen_padding_bottom)))
        }
        // Drawn last in the Box, so the tag paints on top of the column at the top-start corner,
        // moved in only from the start side.
        screenMeta.tag?.let {
            TagSection(
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.oci_tag_outer_padding)
                ), tag = it
            )
        }
    }
}

@Composable
fun CtaSection(
    modifier: Modifier = Modifier,
    screenMeta: ConfirmationScreenMeta,
    confirmInstall: (isInstallLater: Boolean) -> Unit
) {
    // Buttons stack vertically with fixed spacing, install-now above install-later.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.oci_cta_spacing)),
        horizontalAlignment = Alignment.Start
    ) {
        // A CTA is shown only when its meta is non-null and isVisible is true; either check
        // failing removes that button and its spacing slot.
        screenMeta.installNowCta?.let {
            if (it.isVisible) {
                InstallCtaButton(ctaMeta = it) {
                    // false tells the caller the user picked installing now.
                    confirmInstall(false)
                }
            }
        }
        screenMeta.installLaterCta?.let {
            if (it.isVisible) {
                InstallCtaButton(ctaMeta = it) {
                    // true marks the install-later choice, so a single callback serves both
                    // buttons.
                    confirmInstall(true)
                }
            }
        }
    }
}

@Composable
fun InstallCtaButton(
    modifier: Modifier = Modifier, ctaMeta: InstallCtaUiMeta, onClick: () -> Unit
) {
    // fillMaxWidth is added after the caller's modifier, so each button stretches to the column
    // width whatever the caller passed.
    CtaButton(
        modifier.fillMaxWidth(),
        ctaMeta.text,
        ctaMeta.textColor,
        ctaMeta.bgColor,
        ctaMeta.borderColor,
        onClick
    )
}

@Composable
fun TagSection(
    modifier: Modifier = Modifier,
    tag: TagUiMeta
) {
    // RoundedCornerShape(50) rounds each corner by 50 percent of the size, giving a pill; the
    // padding comes after the background, so it pads the inside of the pill.
    Row(
        modifier = modifier
            .wrapContentSize()
            .background(tag.bgColor, shape = RoundedCornerShape(50))
            .padding(
                horizontal = dimensionResource(R.dimen.oci_tag_padding_horz),
                vertical = dimensionResource(R.dimen.oci_tag_padding_vert)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its spacer come and go together, so a tag without an icon has no leading
        // gap.
        tag.iconUrl?.let {
            OciImage(
                modifier = Modifier.size(dimensionResource(R.dimen.oci_tag_icon_size)),
                contentScale = ContentScale.Fit,
                url = it,
                contentDescription = "tagIcon"
            )
            Spacer(Modifier.width(dimensionResource(R.dimen.oci_tag_icon_outer_padding)))
        }
        // The text colour is fixed to white and does not follow any colour from TagUiMeta, only
        // the background does.
        Text(
            text = tag.text,
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
