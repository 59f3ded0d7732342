package com.shop.common.api.shared

import com.dorririx.lib_common.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class CartDataCollector(private val model: SharedViewModel) : FlowCollector<ApiResult<Any?>> {
    /**
     * Only Success updates onboardingData; an Error is printed and keeps the previous value; other
     * results are ignored.
     */
    override suspend fun emit(value: ApiResult<Any?>) {
        when (value) {
            is ApiResult.Success -> {
                model.onboardingData.value = value.data
            }
            is ApiResult.Error -> {
                println("Error fetching onboarding data: ${value.message}")
            }
            else -> Unit
        }
    }
}
