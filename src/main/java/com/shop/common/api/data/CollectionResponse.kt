package com.shop.common.api.data

import kotlinx.serialization.Serializable

/** A page of a collection (`/shoptab/collection`); the next page's key, null on the last page. */
@Serializable
data class CollectionResponse(val items: List<CollectionItem> = emptyList(), val nextPaginationKey: Int? = null)
