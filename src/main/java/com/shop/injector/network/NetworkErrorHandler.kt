package com.shop.injector.network

import co.touchlab.kermit.Logger

/** Logs each failed shop request. */
class NetworkErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.e("shop request failed: ${error.message}", error)
    }
}
