/*
 * Reports internet reachability by resolving a fixed host name on the IO dispatcher; an
 * UnknownHostException is logged and gives false.
 */
package com.selrofen.internet.helper

import com.selrofen.utils.PictorialLogger
import java.net.InetAddress
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Get the status of Internet
 */
suspend fun isInternetAvailable(): Boolean {
    return withContext(Dispatchers.IO) {
        try {
            val address = InetAddress.getByName("www.google.com")
            // An InetAddress never equals a String, so any resolved address gives true.
            !address.equals("")
        } catch (e: UnknownHostException) {
            PictorialLogger.logDebug("InternetAvailabilityCheck", e.message.orEmpty())
            false
        }
    }
}
