/*
 * Writes SDK messages to the platform log. log, logToConsole and debug all log at debug level, and
 * error logs at error level.
 */
package com.dorririx.behold.sdk.libraries.common

import android.util.Log

/** The Behold SDK's log (tag "Behold"). */
object Logger {
    val instance get() = this

    fun log(message: String) = debug(message)
    fun logToConsole(message: String) = debug(message)
    fun debug(message: String) { Log.d("Behold", message) }
    fun error(message: String) { Log.e("Behold", message) }
}
