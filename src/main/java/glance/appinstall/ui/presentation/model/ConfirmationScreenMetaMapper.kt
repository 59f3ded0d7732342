package glance.appinstall.ui.presentation.model

import android.content.Context
import androidx.compose.ui.graphics.Color
import glance.appinstall.ui.presentation.theme.AppColors
import glance.content.sdk.model.AppMeta
import glance.content.sdk.model.InstallCtaMeta
import glance.content.sdk.model.Tag
import glance.internal.sdk.commons.extensions.isKeyguardLocked

/*
 * The confirmation screen's meta from the campaign's app details (what the feed's swipe-up hands
 * ConfirmationOciFragmentV2). Colours are colour strings; one that is missing or does not parse
 * takes the screen's default.
 */

private fun String?.colorOr(default: Long): Color =
    this?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
        ?: Color(default.toULong())

private fun String?.urlOrNull(): String? = this?.takeIf { it.isNotBlank() }

/** A button shows only where its flag for the current state (lock screen or not) is true. */
fun InstallCtaMeta.toInstallCtaUiMeta(context: Context): InstallCtaUiMeta {
    val visible = if (context.isKeyguardLocked()) visibleOnLs else visibleOnUls
    return InstallCtaUiMeta(
        isVisible = visible ?: false,
        text = text ?: "",
        textSize = textSize?.toInt() ?: 14,
        textColor = textColor.colorOr(AppColors.textColor),
        bgColor = bgColor.colorOr(AppColors.brandColor)
    )
}

private fun Tag.toUiMeta(): TagUiMeta =
    TagUiMeta(iconUrl = iconUrl.urlOrNull(), text = text ?: "", bgColor = bgColor.colorOr(AppColors.brandColor))

fun AppMeta.toConfirmationScreenMeta(context: Context): ConfirmationScreenMeta {
    val info = appDetailedInfo
    // An empty colour list falls back to the default background, as a missing one does.
    val bgColors = info?.bgColor?.takeIf { it.isNotEmpty() }?.map { it.colorOr(AppColors.primaryColor) }
        ?: listOf(Color(AppColors.primaryColor.toULong()))
    return ConfirmationScreenMeta(
        appTitle = appName ?: "",
        icon = info?.logoUrl.urlOrNull(),
        sizeInMb = info?.sizeInMb ?: "",
        rating = info?.rating ?: 0f,
        downloadCount = info?.downloadCount ?: "",
        tag = info?.tag?.toUiMeta(),
        reviewCount = info?.reviewCount ?: "",
        categoryInfo = info?.categoryInfo,
        bgColor = bgColors,
        textColor = info?.textColor.colorOr(AppColors.textColor),
        // An empty carousel is none; blank entries are dropped.
        carouselImages = info?.carouselImages?.takeIf { it.isNotEmpty() }?.mapNotNull { it.urlOrNull() },
        installNowCta = info?.installNowCta?.toInstallCtaUiMeta(context),
        installLaterCta = info?.installLaterCta?.toInstallCtaUiMeta(context)
    )
}
