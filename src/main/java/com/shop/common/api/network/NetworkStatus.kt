package com.shop.common.api.network

/** Whether the phone has a network; the shop tab lays its offline screen over the page while it has none. */
enum class NetworkStatus { Available, Unavailable }
