/*
 * Returns a no-argument lambda that forwards to actions.onBack, in the shape BackHandler takes.
 */
package com.shop.collection.impl.ui.compose

import com.shop.common.api.ProductActions

fun backAction(actions: ProductActions): () -> Unit =
    {
        actions.onBack()
    }
