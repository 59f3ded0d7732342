/*
 * Decodes any body into whatever type the given serializer describes, using the shared JSON setup;
 * a mismatched body throws.
 */
package com.shop.common.impl.parser

import com.dorririx.lib_serialization.AppSerializer
import com.shop.common.api.parser.ParserApi
import kotlinx.serialization.KSerializer

class ParserImpl(private val appSerializer: AppSerializer) : ParserApi {
    override fun <T> parse(body: String, serializer: KSerializer<T>): T = appSerializer.json.decodeFromString(serializer, body)
}
