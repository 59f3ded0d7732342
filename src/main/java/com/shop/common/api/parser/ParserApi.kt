package com.shop.common.api.parser

import kotlinx.serialization.KSerializer

/** Reads a response body into its model with the modules' JSON setup. */
interface ParserApi {
    fun <T> parse(body: String, serializer: KSerializer<T>): T
}
