package com.shop.config.api.data

import kotlinx.serialization.Serializable

/** The shop tab's settings from the backend: analytics switch and endpoint, the deep links the tab takes. */
@Serializable
data class ConfigData(
    val isEnabled: Boolean = false,
    val endpointUrl: String? = null,
    val deeplinks: List<String>? = null,
)
