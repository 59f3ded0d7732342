/*
 * Runs the connectivity check in a coroutine on the view model's scope and publishes the result to
 * internetAvailable, so callers observe that LiveData rather than get a return value.
 */
package com.selrofen.internet.viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import com.selrofen.internet.helper.NetworkHelper
import kotlinx.coroutines.launch

internal fun SettingsViewModel.checkForInternetConnection() {
    viewModelScope.launch {
        val networkInfo = NetworkHelper.isInternetAvailable()
        // The active network is only checked once the internet is reported as available
        internetAvailable.value = networkInfo && run {
            val context = getApplication<Application>()
                .applicationContext
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Both the helper's check and a connected active network must hold; a null active
            // network gives false.
            connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
        }
    }
}
