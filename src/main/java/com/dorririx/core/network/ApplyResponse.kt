/*
 * Builds a network-only resource's result on the current thread, then publishes it on the main
 * dispatcher only when changed.
 */
package com.dorririx.core.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun <T : Any> CoroutineScope.applyResponse(source: NetworkOnlyResource<T?, Response<T>>, response: Response<T>) {
    val newData = source.buildResult()
    launch(Dispatchers.Main) {
        source.replaceIfChanged(newData)
    }
}
