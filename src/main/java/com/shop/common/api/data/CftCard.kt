package com.shop.common.api.data

import kotlinx.serialization.Serializable

/** A play-and-win card's image: its URL, type (`GIF` or a still) and placeholder. */
@Serializable
data class CardDataMedia(val url: String? = null, val type: String? = null, val placeholderUrl: String? = null)

/** A play-and-win (CFTS) card: its id, title, subtitle, image and the link a tap opens. */
@Serializable
data class CardData(
    val cftId: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val media: CardDataMedia = CardDataMedia(),
    val redirectionLink: String? = null,
)

/** One row of the play-and-win page; the page shows the rows of the plain type (""). */
@Serializable
data class CftCard(val type: String = "", val cardData: CardData? = null)

/** One page of play-and-win cards (`/shoptab/cfts`), with the page's title and the next page's cursor ("0" at the end). */
@Serializable
data class CftsResponse(val title: String? = null, val cards: List<CftCard> = emptyList(), val nextCursor: String = "0")
