package com.shop.config.api.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.shop.config.api.useCase.ConfigUseCase
import kotlinx.coroutines.launch

/** The shop tab's config: fetched when the view model is made, saved by [ConfigResultCollector]. */
class ConfigViewModel(val configUseCase: ConfigUseCase) : ViewModel() {
    init {
        viewModelScope.launch { collectConfig() }
    }
}
