/*
 * Assigns only unequal results, so observers are not re-notified with an equal value.
 */
package com.dorririx.core.network

fun <T : Any> NetworkOnlyResource<T?, Response<T>>.replaceIfChanged(newData: NetworkResult<T?>) {
    if (result.value != newData)
        result.value = newData
}
