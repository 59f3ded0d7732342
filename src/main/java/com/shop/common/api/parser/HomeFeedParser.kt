/*
 * Turns a home feed response body into [HomeFeedData].
 */
package com.shop.common.api.parser

import com.shop.common.api.data.HomeFeedData

interface HomeFeedParser {
    fun parse(data: String): HomeFeedData
}
