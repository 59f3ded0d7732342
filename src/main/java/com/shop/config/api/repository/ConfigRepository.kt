/*
 * Fetches the config as a flow, saves a response, and reads back the saved config, its deep links
 * and the stored gender.
 */
package com.shop.config.api.repository

import com.dorririx.lib_common.ApiResult
import com.shop.config.api.data.ConfigData
import com.shop.config.api.data.ConfigResponse
import kotlinx.coroutines.flow.Flow

interface ConfigRepository {
    fun fetchConfig(): Flow<ApiResult<ConfigResponse>>
    fun saveConfig(config: ConfigResponse)
    fun getConfig(): ConfigData
    fun getDeeplinks(): List<String>?
    fun getGender(): String?
}
