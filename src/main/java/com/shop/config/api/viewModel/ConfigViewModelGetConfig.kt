/*
 * Suspends until the config flow completes, passing each result to ConfigResultCollector.
 */
package com.shop.config.api.viewModel

internal suspend fun ConfigViewModel.collectConfig() {
    configUseCase.getConfigFlow().collect(ConfigResultCollector(this))
}
