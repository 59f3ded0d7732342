/*
 * Gives each index a null content type; the items[index] read still throws if the index is out of
 * range.
 */
package com.shop.collection.impl.ui.compose

import com.shop.common.api.data.CollectionItem

fun collectionItemContentType(items: List<CollectionItem>): ((index: Int) -> Any?) =
    { index ->
        items[index]
        null
    }
