/*
 * Turns a navigation drawer body into [DrawerData]; the implementation throws on a mismatch.
 */
package com.shop.common.api.parser

import com.shop.common.api.data.DrawerData

interface ListParser {
    fun parse(data: String): DrawerData
}
