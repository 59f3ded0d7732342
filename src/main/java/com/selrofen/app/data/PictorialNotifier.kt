/*
 * Signals pictorial state changes by passing provider URIs to ContentQueryHelper's
 * query-and-notify helpers. The enable-play call also carries a value under a version-dependent
 * key. A nudge first records its trigger source in shared preferences.
 */
package com.selrofen.app.data

import android.content.Context
import android.net.Uri
import com.selrofen.app.data.provider.PictorialProvider
import com.selrofen.data.ContentQueryHelper
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.store.PreferenceStore
import com.selrofen.utils.DeviceUtils

class PictorialNotifier(private val context: Context) {
    fun setEnablePlay(enable: Int) {
        val enablePlayObserver: Uri = PictorialProvider.enablePlayUri
        // The Int is sent in its string form under the key chosen in the companion.
        ContentQueryHelper.queryAndNotify(context, enablePlayObserver, mapOf(enablePlayKey to enable.toString()))
    }
    fun triggerNudge(triggerSource: String?) {
        val store: PreferenceStore? = AppStoreHolder.getStore()
        if (store != null) {
            val preferences = store.sharedPreferences
            // Saved before the URI is notified; passing a null source to putString removes the key
            // instead.
            preferences.edit().putString("glance.nudge.trigger.source", triggerSource)
                .apply()
        }
        ContentQueryHelper.queryAndNotifyWithoutParams(context, PictorialProvider.usePictorialUri)
    }

    fun notifyUpdate() {
        ContentQueryHelper.queryAndNotifyWithoutParams(context, PictorialProvider.autoPlayUri)
    }

    fun notifyRefresh() {
        ContentQueryHelper.queryAndNotifyWithoutParams(
            context, PictorialProvider.swipeLeftGestureUri
        )
    }

    companion object {
        /**
         * Evaluated once, when the companion initializes. Android 12 or higher selects the first
         * key, and older releases select the second.
         */
        private val enablePlayKey = if(DeviceUtils.isAndroid12OrHigher()) "oplus_customize_pictorial_enable_play" else "oppo_pictorial_enable_play"
    }
}
