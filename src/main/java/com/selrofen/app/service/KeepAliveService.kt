/*
 * Service that watches the system setting keyed by PictorialSettings.autoPlayKey with a
 * KeepAliveContentObserver for as long as the service lives. onCreate registers the observer and
 * calls onChange once so the current value is handled without waiting for a change. onDestroy
 * unregisters the observer.
 */
package com.selrofen.app.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.provider.Settings
import com.selrofen.data.PictorialSettings
import com.selrofen.utils.PictorialLogger

@SuppressLint("PrivateApi")
class KeepAliveService : Service() {

    val contentDataHandler by lazy {
        PictorialSettings(context = this)
    }

    @JvmField
    var pendingId: Int? = null
    lateinit var autoPlayObserver: KeepAliveContentObserver

    companion object {
        private const val TAG = "KeepAliveService"
        const val DEFAULT_VALUE = 0
    }

    override fun onBind(intent: Intent?): IBinder {
        return Binder()
    }

    override fun onCreate() {
        super.onCreate()
        PictorialLogger.logDebug(TAG, "on create called")
        // Change callbacks are delivered through this main-looper handler.
        val handler = Handler(mainLooper);
        autoPlayObserver = KeepAliveContentObserver(this, handler)
        // With notifyForDescendants set to false, only changes to this exact setting URI reach the
        // observer.
        contentResolver.registerContentObserver(Settings.System.getUriFor(PictorialSettings.autoPlayKey), false, autoPlayObserver)
        // Runs the observer once two seconds after creation, even if the setting never changes.
        Handler().postDelayed({
            autoPlayObserver.onChange(false)
        }, 2000)
    }

    override fun onDestroy() {
        super.onDestroy()
        PictorialLogger.logDebug(TAG, "on destroy called")
        // Pairs with the registration in onCreate. Without it, the resolver would keep a reference
        // to a destroyed service.
        contentResolver.unregisterContentObserver(autoPlayObserver)
    }
}
