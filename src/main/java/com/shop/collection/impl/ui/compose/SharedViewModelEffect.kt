/*
 * Effect block that asks sharedViewModel to fetch cart data each time the effect launches.
 */
package com.shop.collection.impl.ui.compose

import com.shop.common.api.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope

fun sharedViewModelEffect(sharedViewModel: SharedViewModel): suspend CoroutineScope.() -> Unit =
    {
        sharedViewModel.getCartData()
    }
