/*
 * Turns a body string, such as the saved config, into a config response.
 */
package com.shop.config.api.parser

import com.shop.config.api.data.ConfigResponse

interface ConfigParser {
    fun parse(data: String): ConfigResponse
}
