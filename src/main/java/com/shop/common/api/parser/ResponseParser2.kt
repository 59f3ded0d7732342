package com.shop.common.api.parser

import com.shop.common.api.data.HomeFeedData

interface ResponseParser2 {
    fun parse(data: String): HomeFeedData
}
