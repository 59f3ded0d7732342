/*
 * Seeds a LiveData with whether a default network exists when the object is created. A
 * default-network callback then posts each gain and each loss, so observers see the latest state.
 */
package com.shop.common.api.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The phone's default network as [NetworkStatus]: the state at creation, then each change. */
class NetworkStatusObserverImpl(context: Context) : NetworkStatusObserver {
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    /**
     * Set at creation so that observers get a value before the first callback arrives.
     */
    private val status = MutableLiveData(
        if (connectivityManager.activeNetwork != null) NetworkStatus.Available else NetworkStatus.Unavailable
    )

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            // postValue is used because these callbacks don't run on the main thread.
            override fun onAvailable(network: Network) = status.postValue(NetworkStatus.Available)
            // Losing the default network posts Unavailable, even though another network may take
            // its place and report onAvailable next.
            override fun onLost(network: Network) = status.postValue(NetworkStatus.Unavailable)
        })
    }

    override fun observe(): LiveData<NetworkStatus> = status
}
