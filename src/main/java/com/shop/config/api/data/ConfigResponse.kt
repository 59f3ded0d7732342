package com.shop.config.api.data

import kotlinx.serialization.Serializable

/** The body of `/shoptab/config`. */
@Serializable
data class ConfigResponse(val data: ConfigData? = null)
