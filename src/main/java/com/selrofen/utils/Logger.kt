package com.selrofen.utils

import android.util.Log

/** The app's tagged logcat logger (the data-store, repository and migration classes log through it). */
object Logger {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun error(tag: String, msg: String, e: Throwable?) {
        Log.e(tag, msg, e)
    }
}
