/*
 * Gives callers the config fetch flow, saving, and the saved config, plus single fields read from
 * it such as the gender flag, cart link and label.
 */
package com.shop.config.api.useCase

import com.dorririx.lib_common.ApiResult
import com.shop.config.api.data.ConfigData
import com.shop.config.api.data.ConfigResponse
import kotlinx.coroutines.flow.Flow

interface ConfigUseCase {
    fun getConfigFlow(): Flow<ApiResult<ConfigResponse>>
    fun saveConfig(config: ConfigResponse)
    fun getConfig(): ConfigData
    fun getDeeplinks(): List<String>?
    fun isGenderSelected(): Boolean
    fun getGender(): String?
    fun getDeeplink(): String?
    fun getCartLabel(): String?
}
