package com.dorririx.core_networking.dataMocking

import com.dorririx.core_networking.NetworkConfig

/** Hands [com.dorririx.core_networking.NetworkClientNew] the network settings its requests use. */
fun interface MockDataSource {
    fun networkConfig(): NetworkConfig?
}
