/*
 * Bundles a drawable resource id, a title, an endpoint string and a click callback that takes a
 * String.
 */
package com.selrofen.app.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class UtilityItem(
    @DrawableRes val icon: Int,
    val title: String,
    val redirectEndPoint: String,
    val onClick: (String) -> Unit,
)
