/*
 * Wraps CollectionContentPage in a composable lambda, passing collectionId, actions and
 * sharedViewModel through unchanged.
 */
package com.shop.collection.impl.ui.compose

import androidx.compose.runtime.Composable
import com.shop.common.api.ProductActions
import com.shop.common.api.shared.SharedViewModel

fun collectionContentPageRecompose(
    collectionId: String,
    actions: ProductActions,
    sharedViewModel: SharedViewModel
): @Composable () -> Unit =
    {
        CollectionContentPage(collectionId, actions, sharedViewModel)
    }
