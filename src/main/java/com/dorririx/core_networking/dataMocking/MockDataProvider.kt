package com.dorririx.core_networking.dataMocking

import com.dorririx.core_networking.NetworkConfig

/** The host's network settings, handed to [com.dorririx.core_networking.NetworkClient] as its config. */
interface MockDataProvider : NetworkConfig
