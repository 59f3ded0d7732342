package com.shop.common.api.data

import kotlinx.serialization.Serializable

/** A collection page's header: its title and banner image. */
@Serializable
data class TitleBar(val title: String? = null, val media: CardMedia? = null)
