/*
 * Runs a service whose onCreate builds an auto-play content observer on the main looper and
 * schedules an AutoPlayStarter for two seconds later. onDestroy cancels that pending start and
 * unregisters the observer from the content resolver. Binding returns a plain Binder with no
 * callable interface.
 */
package com.selrofen.internet.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.database.ContentObserver
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import app.common.core.log.DebugLog
import app.common.core.observer.AutoPlayObserver
import app.common.core.observer.AutoPlayStarter
import com.selrofen.internet.data.ContentDataHandler

@SuppressLint("PrivateApi")
class KeepAliveService : Service() {

    /**
     * lateinit, so onCreate must assign it before onDestroy unregisters it.
     */
    lateinit var autoPlayObserver: ContentObserver

    private var startHandler: Handler? = null

    companion object {
        /**
         * Declared as an extension in the companion so code holding a KeepAliveService can reach
         * its private lazy handler.
         */
        fun KeepAliveService.getContentDataHandler() = contentDataHandler
    }

    private val contentDataHandler by lazy { ContentDataHandler(this) }

    override fun onBind(intent: Intent?): IBinder? {
        return Binder()
    }

    override fun onCreate() {
        super.onCreate()
        DebugLog.d("KeepAliveService onCreate")

        autoPlayObserver = AutoPlayObserver(this, Handler(mainLooper))
        // AutoPlayStarter runs 2000 ms after creation, on the looper of the thread that called
        // onCreate, unless the service is destroyed first.
        startHandler = Handler()
        startHandler?.postDelayed(
                AutoPlayStarter(
                        this
                ), 2000
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.d("KeepAliveService onDestroy")
        startHandler?.removeCallbacksAndMessages(null)
        contentResolver.unregisterContentObserver(autoPlayObserver)
    }
}
