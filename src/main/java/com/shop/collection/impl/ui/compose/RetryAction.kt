/*
 * Wraps getCollections as the error screen's refresh callback, calling it each time onRefresh
 * fires.
 */
package com.shop.collection.impl.ui.compose

fun retryAction(getCollections: () -> Unit): () -> Unit =
    {
        getCollections()
    }
