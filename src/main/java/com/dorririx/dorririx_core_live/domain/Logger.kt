package com.dorririx.dorririx_core_live.domain

import android.util.Log

/** The live modules' error log. */
object Logger {
    fun logE(e: Throwable) {
        Log.e("DorririxLive", e.message, e)
    }
}
