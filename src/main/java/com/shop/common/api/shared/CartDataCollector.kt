package com.shop.common.api.shared

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.CartDetails
import kotlinx.coroutines.flow.FlowCollector

class CartDataCollector(private val model: SharedViewModel) : FlowCollector<ApiResult<CartDetails>> {
    /**
     * Only Success updates cartDetails (the badge's count); an Error is printed and keeps the
     * previous value; other results are ignored.
     */
    override suspend fun emit(value: ApiResult<CartDetails>) {
        when (value) {
            is ApiResult.Success -> {
                model.cartDetails.value = value.data
            }
            is ApiResult.Error -> {
                println("Error fetching cart data: ${value.error.message}")
            }
            else -> Unit
        }
    }
}
