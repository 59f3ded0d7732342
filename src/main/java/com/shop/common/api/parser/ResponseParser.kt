/*
 * Turns a collection page body into a [CollectionResponse].
 */
package com.shop.common.api.parser

import com.shop.common.api.data.CollectionResponse

interface ResponseParser {
    fun parse(result: String): CollectionResponse
}
