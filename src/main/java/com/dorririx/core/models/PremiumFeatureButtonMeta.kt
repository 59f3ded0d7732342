/*
 * Moshi model for a premium feature button's prices, link, image, type codes and display text,
 * using a generated adapter keyed by the JSON names beside each property.
 */
package com.dorririx.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With the generated adapter, a missing defaultArticle key falls back to true. A missing link, ty
 * or uiType fails parsing, because those are non-null and have no default.
 */
@JsonClass(generateAdapter = true)
data class PremiumFeatureButtonMeta(
    @Json(name = "price") val price: Float?,
    @Json(name = "discountedPrice") val discountedPrice: Float?,
    @Json(name = "title") val title: String?,
    @Json(name = "link") val link: String,
    @Json(name = "img") val imgLink: String?,
    @Json(name = "uploadSrc") val uploadSrc: String?,
    @Json(name = "ty") val ty: String,
    @Json(name = "cf") val cf: Int?,
    @Json(name = "uiType") val uiType: String,
    @Json(name = "localImgPath") val localImagePath: String?,
    @Json(name = "displayText") val displayText: String?,
    @Json(name = "defaultArticle") val defaultArticle: Boolean = true
)
