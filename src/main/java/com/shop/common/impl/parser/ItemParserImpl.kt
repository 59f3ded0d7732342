package com.shop.common.impl.parser

import com.dorririx.lib_serialization.AppSerializer
import com.shop.common.api.data.OnboardingData
import com.shop.common.api.parser.ItemParser

/** Reads a body with the modules' JSON setup; a body that isn't a [OnboardingData] throws. */
class ItemParserImpl(private val appSerializer: AppSerializer) : ItemParser {
    override fun parse(data: String): OnboardingData = appSerializer.json.decodeFromString(OnboardingData.serializer(), data)
}
