/*
 * Exposes the phone's network state as LiveData the shop tab can observe.
 */
package com.shop.common.api.network

import androidx.lifecycle.LiveData

interface NetworkStatusObserver {
    fun observe(): LiveData<NetworkStatus>
}
