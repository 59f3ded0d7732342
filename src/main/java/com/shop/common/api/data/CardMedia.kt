package com.shop.common.api.data

import kotlinx.serialization.Serializable

/**
 * An image the shop cards show, with its corner style and description; the onboarding page's media
 * (background, header, skip link and gender chooser) come in the same shape.
 */
@Serializable
data class CardMedia(
    val imageUrl: String? = null,
    val cornerStyle: String? = null,
    val description: String? = null,
    val background: LabelledImage? = null,
    val header: LabelledImage? = null,
    val skip: TextLink = TextLink(),
    val gender: GenderData = GenderData(),
)
