/*
 * Calls NetworkUtils.execute for the stored url, with both middle arguments null and the given
 * callback.
 */
package com.dorririx.core.genericHeaderTab.remote

import com.dorririx.core.util.NetworkUtils

internal class MusicShareDataCallback(private val url: String) : (NetworkUtils.ResponseCallback) -> Unit {
    override fun invoke(it: NetworkUtils.ResponseCallback) {
        NetworkUtils.execute(url, null, null, it)
    }
}
