package com.dorririx.brownnewton

import kotlin.reflect.KClass

/** A remote source of the live backend's data: the POST that every data source offers. */
interface RemoteDataSource {
    suspend fun <T : Any> asyncPOST(
        url: String,
        kClass: KClass<T>,
        body: Any?,
        headers: MutableMap<String, String>?,
        params: MutableMap<String, String>?,
        tag: Int
    ): T
}
