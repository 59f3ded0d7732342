package com.shop.common.impl.parser

import com.dorririx.lib_serialization.AppSerializer
import com.shop.common.api.data.CartDetails
import com.shop.common.api.shared.SharedModelParser

/** Reads the cart count body with the modules' JSON setup; a body that isn't one throws. */
class SharedModelParserImpl(private val appSerializer: AppSerializer) : SharedModelParser {
    override fun parse(data: String): CartDetails = appSerializer.json.decodeFromString(CartDetails.serializer(), data)
}
