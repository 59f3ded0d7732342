/*
 * Reports, on the Default dispatcher, whether the mobile network is connected or still connecting.
 */
package com.selrofen.internet.viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingsViewModel.isConnectedToMobileData(): Boolean =
    withContext(Dispatchers.Default) {
        val connectivityManager = getApplication<Application>().applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager
            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        // A null info, as when the device has no mobile network, counts as false; a network that
        // is still connecting already counts as true.
        networkInfo != null && networkInfo.isConnectedOrConnecting
    }
