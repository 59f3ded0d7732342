package com.shop.common.api.data

import kotlinx.serialization.Serializable

/** An image with its label (the onboarding page's background, header and gender cards). */
@Serializable
data class LabelledImage(val url: String? = null, val label: String? = null)

/** A text link (the onboarding page's skip). */
@Serializable
data class TextLink(val text: String? = null)

/** The onboarding page's gender chooser: its title and the two cards. */
@Serializable
data class GenderData(
    val title: String? = null,
    val men: LabelledImage = LabelledImage(),
    val women: LabelledImage = LabelledImage(),
)
