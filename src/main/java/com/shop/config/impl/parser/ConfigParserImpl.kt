package com.shop.config.impl.parser

import com.dorririx.lib_serialization.AppSerializer
import com.shop.config.api.data.ConfigResponse
import com.shop.config.api.parser.ConfigParser

/** Reads the config body with the modules' JSON setup; a body that isn't a config throws. */
class ConfigParserImpl(private val appSerializer: AppSerializer) : ConfigParser {
    override fun parse(data: String): ConfigResponse = appSerializer.json.decodeFromString(ConfigResponse.serializer(), data)
}
