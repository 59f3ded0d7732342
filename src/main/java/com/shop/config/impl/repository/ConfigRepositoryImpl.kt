package com.shop.config.impl.repository

import com.shop.common.api.mockData.MockDataSource
import com.shop.common.api.sharedPref.SharedPrefStore
import com.shop.config.api.data.ConfigData
import com.shop.config.api.data.ConfigResponse
import com.shop.config.api.dataSource.ConfigDataSource
import com.shop.config.api.parser.ConfigParser
import com.shop.config.api.repository.ConfigRepository
import kotlinx.serialization.json.Json

/** Fetches the config for the stored user and keeps the last one fetched in the store, read back through the parser. */
class ConfigRepositoryImpl(
    internal val configDataSource: ConfigDataSource,
    internal val prefs: SharedPrefStore,
    private val mockDataSource: MockDataSource,
    private val parser: ConfigParser,
) : ConfigRepository {

    override fun fetchConfig() = getConfigFlow()

    override fun saveConfig(config: ConfigResponse) =
        prefs.putString(CONFIG_KEY, Json.encodeToString(ConfigResponse.serializer(), config))

    /** The saved config; with none saved (or one that no longer reads), the defaults. */
    override fun getConfig(): ConfigData =
        prefs.getString(CONFIG_KEY, null)?.let { runCatching { parser.parse(it).data }.getOrNull() } ?: ConfigData()

    override fun getDeeplinks() = getConfig().deeplinks

    /** The gender the onboarding page stored (the home's `gender` key). */
    override fun getGender() = prefs.getString("gender", null)

    private companion object {
        const val CONFIG_KEY = "shop_config"
    }
}
