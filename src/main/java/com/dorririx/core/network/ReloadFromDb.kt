/*
 * Subscribes the result to a fresh loadFromDb LiveData, publishing each value as Idle.
 */
package com.dorririx.core.network

fun <T : Any, U : Any> NetworkBoundResource<T, U>.reloadFromDb() {
    result.addSource(loadFromDb()) {
        setValue(NetworkResult.Idle(it))
    }
}
