/*
 * Forwards Ktor client log lines to Kermit at assert level, prefixed with the client's tag.
 */
package com.dorririx.core_networking

import co.touchlab.kermit.Logger as KermitLogger
import io.ktor.client.plugins.logging.Logger

class HttpLogAdapter(private val client: NetworkClientNew) : Logger {
    override fun log(message: String) {
        KermitLogger.a(client.clientTag + " " + message)
    }
}
