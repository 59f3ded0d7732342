/*
 * Exposes analytics settings taken from the config that ConfigUseCase returns. Analytics counts as
 * enabled only when both AppConfig and that config enable it.
 */
package com.shop.injector.analytics

import android.net.Uri

import com.dorririx.analytics_imp.config.AnalyticsConfig
import com.shop.config.api.data.ConfigData
import com.shop.config.api.useCase.ConfigUseCase
import com.shop.injector.AppConfig

class AnalyticsFeatureConfigImpl(
    configUseCase: ConfigUseCase,
    private val coponaConfig: AppConfig
) : AnalyticsConfig {

    /**
     * This is fetched on first use and then cached. A null endpointUrl leaves host and segments
     * null.
     */
    private val analyticsConfig: ConfigData by lazy { configUseCase.getConfig() }

    private val analyticsEndpoint: Uri? by lazy {
        analyticsConfig.endpointUrl?.let {
            Uri.parse(it)
        }
    }

    override fun host(): String? = analyticsEndpoint?.host

    override fun segments(): List<String>? = analyticsEndpoint?.pathSegments

    fun isEnabled(): Boolean = coponaConfig.isEnabled && analyticsConfig.isEnabled

    fun sourceName() = "shop"
}
