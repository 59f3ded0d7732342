/*
 * Holds data saver state that is read once, when the object is first used: remote config flags,
 * the saved user preference and the popup counters from shared preferences. The init block sets
 * dataSaverActiveOnMobile only when both the preference and the config flag are on and the active
 * network's type name is "mobile" in lowercase. This code does not refresh the values after that.
 */
package com.dorririx.core.util

import android.content.Context
import android.net.ConnectivityManager
import com.dorririx.core.util.sharedPref.SharedPrefHelper
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider

object DataSaverManager {

    private val resourceProvider: ResourceProvider by lazy {
        (ResourceProviderComponentHolder.instance.getResourceProviderComponent() as ResourceProviderComponent).getResourceProvider()
    }

    var dataSaverEnabled =
        ConfigProvider.getInstance().config.getBoolean("enable_data_saver")

    var dataSaverPreference: Boolean

    var dataSaverActiveOnMobile: Boolean

    var dataSaverPopupEnabled =
        ConfigProvider.getInstance().config.getBoolean("enable_data_saver_popup")

    var dataSaverPopupShownTime =
        SharedPrefHelper.appPrefs.getStorage().preferences.getLong("data_saver_popup_launch_time", 0L)

    var dataSaverPopupShownCount =
        SharedPrefHelper.appPrefs.getInt("data_saver_popup_launch_count", 0)

    init {

        dataSaverPreference = SharedPrefHelper.appPrefs.getBoolean("data_saver", false)

        // For example, preference true and config true give true here, and the network check below
        // turns it false on a non-mobile network.
        dataSaverActiveOnMobile = dataSaverPreference && dataSaverEnabled

        if (dataSaverActiveOnMobile) {

            val connectivityManager =
                AppContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // No active network or a null type name yields false.
            dataSaverActiveOnMobile =
                connectivityManager.activeNetworkInfo != null
                        && connectivityManager.activeNetworkInfo!!.typeName != null
                        && connectivityManager.activeNetworkInfo!!.typeName
                    .toLowerCase() == "mobile"
        }
    }
}
