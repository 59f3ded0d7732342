/*
 * Builds the app install confirmation screen with two possible install buttons from a single
 * ConfirmationScreenMeta. DoubleCtaV1ConfirmationScreen stacks a title row, an app info row, an
 * optional image carousel and the install buttons in one column with rounded top corners, and
 * overlays an optional tag in the same Box. Data only flows down from screenMeta into the smaller
 * composables, which hold no state and read only their arguments and resources. User actions flow
 * back up through callbacks: the close icon calls dismiss, the install-now button calls
 * confirmInstall(false), the install-later button calls confirmInstall(true), and carousel page
 * changes go to onCarouselPageChanged.
 */
package glance.appinstall.ui.presentation.template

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
import androidx.compose.foundation.layout.wrapContentWidth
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
import glance.appinstall.ui.DrawableIds
import glance.appinstall.ui.OciDimens
import glance.appinstall.ui.StringIds
import glance.appinstall.ui.analytics.CarouselPageChangeAction
import glance.appinstall.ui.presentation.model.ConfirmationScreenMeta
import glance.appinstall.ui.presentation.model.InstallCtaUiMeta
import glance.appinstall.ui.presentation.model.TagUiMeta
import glance.ui.sdk.appinstall.components.CtaButton
import glance.ui.sdk.appinstall.components.ImageCarousel
import glance.ui.sdk.appinstall.components.OciImage

// ==================== Double CTA Screen ====================

@Composable
fun AppInfoDivider(color: Color) {
  // The divider gets a fixed width and height from resources instead of filling the row, so it
  // shows as a short bar between the info items.
  Divider(
    modifier =
      Modifier.size(
        width = dimensionResource(id = OciDimens.oci_app_info_item_divider_width),
        height = dimensionResource(id = OciDimens.oci_app_info_item_divider_height)
      ),
    color = color
  )
}

/**
 * Shows a bold 18sp value above a 10sp subtext, centred on each other; the optional trailing icon
 * is tinted with the value's colour and uses the value text as its content description.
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
        fontWeight = FontWeight.Bold
      )
      // Only the rating item below passes a drawable here, so the other items have no icon and no
      // extra padding.
      if (textTrailingIcon != null) {
        Icon(
          painter = painterResource(id = textTrailingIcon),
          contentDescription = text,
          modifier =
            Modifier.padding(
                start = dimensionResource(id = OciDimens.oci_app_info_item_icon_padding)
              )
              .size(size = dimensionResource(id = OciDimens.oci_app_info_item_icon_size)),
          tint = textColor
        )
      }
    }
    Text(
      text = subText,
      color = subTextColor,
      fontSize = 10.sp,
      fontWeight = FontWeight.Medium
    )
  }
}

@Composable
fun AppInfoSection(modifier: Modifier = Modifier, screenMeta: ConfirmationScreenMeta) {
  // Half-alpha text colour is shared by the dividers and every subtext, so all secondary elements
  // have the same muted tone.
  val dividerColor = screenMeta.textColor.copy(alpha = 0.5f)
  Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement =
      Arrangement.spacedBy(space = dimensionResource(id = OciDimens.oci_app_info_item_spacing))
  ) {
    AppInfoItem(
      text = screenMeta.rating.toString(),
      subText = stringResource(StringIds.oci_reviews_subtext, screenMeta.reviewCount),
      textColor = screenMeta.textColor,
      subTextColor = dividerColor,
      textTrailingIcon = DrawableIds.ic_star
    )
    // Dividers go only between items: without categoryInfo there are three items and two dividers,
    // with it four items and three dividers.
    AppInfoDivider(color = dividerColor)
    AppInfoItem(
      text = screenMeta.sizeInMb,
      subText = stringResource(StringIds.oci_app_size_unit),
      textColor = screenMeta.textColor,
      subTextColor = dividerColor
    )
    AppInfoDivider(color = dividerColor)
    AppInfoItem(
      text = screenMeta.downloadCount,
      subText = stringResource(StringIds.oci_downloads_subtext),
      textColor = screenMeta.textColor,
      subTextColor = dividerColor
    )
    // Read into a local so the null check below smart-casts it to non-null.
    val categoryInfo = screenMeta.categoryInfo
    if (categoryInfo != null) {
      AppInfoDivider(color = dividerColor)
      // The rank is passed as a string format argument; a null category gives an empty subtext,
      // and the item still shows.
      AppInfoItem(
        text = stringResource(StringIds.oci_rank_subtext, categoryInfo.rank.toString()),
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
  onDismiss: () -> Unit
) {
  // The padding comes after fillMaxWidth, so the row spans the full width and its content is inset
  // on both sides.
  Row(
    modifier =
      modifier.fillMaxWidth().padding(horizontal = dimensionResource(OciDimens.oci_screen_element_padding_horz)),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // With no icon the spacer below is still added, so the title still starts after a gap.
    if (iconUrl != null) {
      OciImage(
        Modifier.size(size = dimensionResource(id = OciDimens.oci_app_title_icon_size))
          .clip(RoundedCornerShape(dimensionResource(id = OciDimens.oci_app_title_icon_corner_radius))),
        iconUrl,
        "appIcon"
      )
    }
    Spacer(
      modifier =
        Modifier.width(dimensionResource(id = OciDimens.oci_app_title_icon_spacing))
    )
    // Weight 1f gives the title all the width left over, which keeps the close icon at the end of
    // the row.
    Text(
      text = title,
      modifier = Modifier.weight(weight = 1f),
      color = titleColor,
      fontSize = 25.sp,
      fontWeight = FontWeight.Bold
    )
    // Only the icon's own area is clickable, and a tap just calls onDismiss.
    Icon(
      painter = painterResource(id = DrawableIds.ic_close),
      contentDescription = "cancel",
      modifier =
        Modifier.size(size = dimensionResource(id = OciDimens.oci_app_title_cancel_size))
          .clickable { onDismiss() },
      tint = titleColor
    )
  }
}

@Composable
fun CtaSection(
  modifier: Modifier = Modifier,
  screenMeta: ConfirmationScreenMeta,
  confirmInstall: (isDoubleCtaInstall: Boolean) -> Unit
) {
  Column(
    modifier = modifier,
    verticalArrangement =
      Arrangement.spacedBy(space = dimensionResource(id = OciDimens.oci_cta_spacing))
  ) {
    val primaryCta = screenMeta.installNowCta
    // A button shows only when its meta is present and isVisible; if both are hidden the column is
    // empty but still takes up its space.
    if (primaryCta != null && primaryCta.isVisible) {
      InstallCtaButton(
        ctaMeta = primaryCta,
        onClick = { confirmInstall(false) }
      )
    }

    val secondaryCta = screenMeta.installLaterCta
    if (secondaryCta != null && secondaryCta.isVisible) {
      InstallCtaButton(
        ctaMeta = secondaryCta,
        onClick = { confirmInstall(true) }
      )
    }
  }
}

@Composable
fun DoubleCtaV1ConfirmationScreen(
  modifier: Modifier = Modifier,
  screenMeta: ConfirmationScreenMeta,
  confirmInstall: (isDoubleCtaInstall: Boolean) -> Unit,
  onCarouselPageChanged: (CarouselPageChangeAction) -> Unit,
  dismiss: () -> Unit
) {
  val cornerRadius = dimensionResource(OciDimens.oci_screen_corner_radius)
  val contentModifier =
    Modifier.padding(top = dimensionResource(OciDimens.oci_screen_padding_top)).fillMaxWidth()
  val backgroundColors = screenMeta.bgColor
  // A single colour is drawn as a solid fill; any other list size is drawn as a vertical gradient.
  // The background follows the top padding, so the padded strip above it stays uncoloured.
  val bgModifier =
    if (backgroundColors.size == 1) {
      contentModifier.background(
        color = backgroundColors.first(),
        shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
      )
    } else {
      contentModifier.background(
        brush = Brush.verticalGradient(colors = backgroundColors),
        shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
      )
    }
  // wrapContentHeight lets the Box take its height from the column, and the tag drawn after the
  // column sits on top of it.
  Box(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
    Column(modifier = bgModifier) {
      AppTitleSection(
        modifier = Modifier.padding(top = dimensionResource(OciDimens.oci_app_title_padding_top)),
        title = screenMeta.appTitle,
        iconUrl = screenMeta.icon,
        titleColor = screenMeta.textColor,
        onDismiss = dismiss
      )
      Spacer(modifier = Modifier.height(dimensionResource(OciDimens.oci_app_title_padding_bottom)))
      // A full-width line at 10% of the text colour separates the title from the rest.
      Divider(modifier = Modifier.fillMaxWidth(), color = screenMeta.textColor.copy(alpha = 0.1f))

      // align comes from the Column scope and centres the info row while the column fills the
      // width.
      AppInfoSection(
        modifier =
          Modifier.padding(vertical = dimensionResource(OciDimens.oci_app_info_padding))
            .align(Alignment.CenterHorizontally),
        screenMeta = screenMeta
      )

      val imageUrls = screenMeta.carouselImages
      // The carousel and the spacer after it are skipped for a null or empty list, so nothing is
      // left between the info row and the buttons.
      if (!imageUrls.isNullOrEmpty()) {
        ImageCarousel(
          Modifier.fillMaxWidth().height(dimensionResource(OciDimens.oci_image_carousel_height)).padding(horizontal = dimensionResource(OciDimens.oci_screen_element_padding_horz)),
          imageUrls,
          onPageChanged = onCarouselPageChanged
        )
        Spacer(modifier = Modifier.height(dimensionResource(OciDimens.oci_image_carousel_padding_vert)))
      }

      CtaSection(
        modifier = Modifier.padding(horizontal = dimensionResource(OciDimens.oci_screen_element_padding_horz)),
        screenMeta = screenMeta,
        confirmInstall = confirmInstall
      )

      Spacer(modifier = Modifier.height(dimensionResource(OciDimens.oci_screen_padding_bottom)))
    }

    // Drawn after the column, so it overlaps it at the Box's top-start corner, shifted in only by
    // the start padding.
    val tag = screenMeta.tag
    if (tag != null) {
      TagSection(
        modifier = Modifier.padding(start = dimensionResource(OciDimens.oci_tag_outer_padding)),
        tag = tag
      )
    }
  }
}

@Composable
fun InstallCtaButton(
  modifier: Modifier = Modifier,
  ctaMeta: InstallCtaUiMeta,
  onClick: () -> Unit
) {
  // fillMaxWidth is added to the caller's modifier, so every install button spans the width of its
  // column; the remaining arguments are passed to CtaButton by position.
  CtaButton(
    modifier.fillMaxWidth(),
    ctaMeta.text,
    ctaMeta.textSize,
    ctaMeta.bgColor,
    ctaMeta.textColor,
    onClick
  )
}

@Composable
fun TagSection(modifier: Modifier = Modifier, tag: TagUiMeta) {
  // A 50 percent corner radius gives a pill shape; the background comes before the padding, so the
  // padding falls inside the coloured pill.
  Row(
    modifier =
      modifier
        .wrapContentWidth()
        .background(
          color = tag.bgColor,
          shape = RoundedCornerShape(percent = 50)
        )
        .padding(
          horizontal = dimensionResource(id = OciDimens.oci_tag_padding_horz),
          vertical = dimensionResource(id = OciDimens.oci_tag_padding_vert)
        ),
    verticalAlignment = Alignment.CenterVertically
  ) {
    val iconUrl = tag.iconUrl
    // The icon spacer is added only with the icon, so text with no icon starts right at the pill's
    // padding.
    if (iconUrl != null) {
      OciImage(
        Modifier.size(size = dimensionResource(id = OciDimens.oci_tag_icon_size)),
        iconUrl,
        "tagIcon",
        ContentScale.Fit
      )
      Spacer(
        modifier =
          Modifier.width(dimensionResource(id = OciDimens.oci_tag_icon_outer_padding))
      )
    }
    // The tag text is always white, whatever tag.bgColor is.
    Text(
      text = tag.text,
      color = Color.White,
      fontSize = 10.sp,
      fontWeight = FontWeight.Bold
    )
  }
}
