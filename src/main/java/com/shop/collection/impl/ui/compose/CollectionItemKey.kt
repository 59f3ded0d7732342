package com.shop.collection.impl.ui.compose

import com.shop.common.api.data.CollectionItem

// Builds an index-based key from an (index, item) key function.
fun collectionItemKey(
    key: (index: Int, item: CollectionItem) -> Any,
    items: List<CollectionItem>
): (index: Int) -> Any =
    { index ->
        key(index, items[index])
    }
