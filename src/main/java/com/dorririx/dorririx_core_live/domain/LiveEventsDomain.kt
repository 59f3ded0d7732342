package com.dorririx.dorririx_core_live.domain

import android.util.Log

/** The live transports' lifecycle log: which data source opened, closed or failed to start (by its tag). */
object LiveEventsDomain {
    private const val TAG = "DorririxLive"

    fun logOpen(source: String) {
        Log.i(TAG, "$source open")
    }

    fun logClose(source: String) {
        Log.i(TAG, "$source close")
    }

    fun logInitFail(source: String, message: String?) {
        Log.w(TAG, "$source init failed: $message")
    }

    fun logError(message: String?) {
        Log.e(TAG, message.toString())
    }
}
