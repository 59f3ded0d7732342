// Stands in for InMobi's Koral SDK config helper (served by no registry): the session token that the
// SDK's calls carry, which the live container forgets when a live session ends, and the Koral service's base URL
// (under the live backend's, the setting `dorririx.backend.url`).
package com.inmobi.koral.commons

object ConfigHelper {
    /** The token of the current live session, null when none. */
    @Volatile
    var token: String? = null

    @JvmStatic
    fun forgetToken() {
        token = null
    }

    /** The Koral service's base URL, null when no live backend is set. */
    val liveBaseUrl: String?
        get() = System.getProperty("dorririx.backend.url")?.let { it.trimEnd('/') + "/koral/" }
}
