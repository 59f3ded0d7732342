/*
 * Sends a "follow_btn_clicked" analytics event on an IO coroutine in the scope the caller
 * supplies. The tracking manager is resolved lazily from the platform component provider the first
 * time an event is sent.
 */
package com.dorririx.platform.navigation.domain

import androidx.collection.ArrayMap
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.platform.di.PlatformComponentHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class NavigationLogger(private val scope: CoroutineScope) {

    private val moEngageManager by lazy {
        // The !! throws on the first event if no component provider has been configured.
        PlatformComponentHolder.config.componentProvider!!.invoke().moEngageManager()
    }

    fun trackFollowClickedEvent(
        userId: String?,
        followMode: String?,
        cohortType: Int?,
        action: String?
    ){
        scope.launch(Dispatchers.IO) {
            // The attribute map is built and passed on to the tracker
            val map = ArrayMap<String, String?>().apply {
                // A null userId, followMode or cohortType is left out of the map, while action is
                // always put, even when it is null.
                userId?.let { put("user_eid", it) }
                followMode?.let { put("follow_mode", it) }
                cohortType?.let { put("cohort_type", it.toString()) }
                put("e_action", action)
            }
            moEngageManager.trackEvent(AppContextHolder.applicationContext, "follow_btn_clicked", map)
        }
    }
}
