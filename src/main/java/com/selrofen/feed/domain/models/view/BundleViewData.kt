package com.selrofen.feed.domain.models.view

import androidx.annotation.DrawableRes

/** A bundle's footer (BundleGridFooterView): its title and icon, the action its tap sends, its analytics id, and whether it
 * still shows (a tap hides it). */
class BundleViewData(
    val title: String,
    @DrawableRes val iconRes: Int,
    val actionId: String?,
    val analyticsId: String?,
    var isVisible: Boolean = true,
)
