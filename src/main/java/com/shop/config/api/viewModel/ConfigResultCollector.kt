/*
 * Handles each result emitted by the config flow: a success is saved through the view model's use
 * case and an error is printed.
 */
package com.shop.config.api.viewModel

import com.dorririx.lib_common.ApiResult
import com.shop.config.api.data.ConfigResponse

import kotlinx.coroutines.flow.FlowCollector

class ConfigResultCollector<T>(private val viewModel: ConfigViewModel) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // The cast is unchecked, so a value that is not an ApiResult throws ClassCastException;
        // other ApiResult types are ignored.
        when (val result : ApiResult<ConfigResponse> = value as ApiResult<ConfigResponse>) {
            is ApiResult.Success -> {
                viewModel.configUseCase.saveConfig(result.data)
            }

            is ApiResult.Error -> {
                println("Error fetching onboarding data: ${result.error}")
            }

            else -> {}
        }
    }

}
