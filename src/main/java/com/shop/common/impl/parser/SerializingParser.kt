package com.shop.common.impl.parser

import com.dorririx.lib_serialization.AppSerializer
import com.shop.common.api.data.CollectionResponse
import com.shop.common.api.parser.ResponseParser

/** Reads a collection page with the modules' JSON setup; a body that isn't one throws. */
class SerializingParser(private val appSerializer: AppSerializer) : ResponseParser {
    override fun parse(result: String): CollectionResponse = appSerializer.json.decodeFromString(CollectionResponse.serializer(), result)
}
