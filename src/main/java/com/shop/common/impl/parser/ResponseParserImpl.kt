package com.shop.common.impl.parser

import com.dorririx.lib_serialization.AppSerializer
import com.shop.common.api.data.HomeFeedData
import com.shop.common.api.parser.HomeFeedParser

/** Reads a body with the modules' JSON setup; a body that isn't a [HomeFeedData] throws. */
class ResponseParserImpl(private val appSerializer: AppSerializer) : HomeFeedParser {
    override fun parse(data: String): HomeFeedData = appSerializer.json.decodeFromString(HomeFeedData.serializer(), data)
}
