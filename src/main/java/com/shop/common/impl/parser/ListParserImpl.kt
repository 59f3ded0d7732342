package com.shop.common.impl.parser

import com.dorririx.lib_serialization.AppSerializer
import com.shop.common.api.data.DrawerData
import com.shop.common.api.parser.ListParser

/** Reads a body with the modules' JSON setup; a body that isn't a [DrawerData] throws. */
class ListParserImpl(private val appSerializer: AppSerializer) : ListParser {
    override fun parse(data: String): DrawerData = appSerializer.json.decodeFromString(DrawerData.serializer(), data)
}
