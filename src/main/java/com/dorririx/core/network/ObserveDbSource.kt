/*
 * Feeds every database emission into the resource's result, wrapped as NetworkResult.Idle.
 */
package com.dorririx.core.network

import androidx.lifecycle.LiveData

fun <T : Any, U : Any> NetworkBoundResource<T, U>.observeDbSource(dbSource: LiveData<T?>) {
    result.addSource(dbSource) {
        setValue(NetworkResult.Idle(it))
    }
}
