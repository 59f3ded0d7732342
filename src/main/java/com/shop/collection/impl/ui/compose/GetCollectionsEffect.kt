/*
 * Adapts getCollections into a suspend block that calls it once per effect launch.
 */
package com.shop.collection.impl.ui.compose

import kotlinx.coroutines.CoroutineScope

fun getCollectionsEffect(getCollections: () -> Unit): suspend CoroutineScope.() -> Unit =
    {
        getCollections()
    }
