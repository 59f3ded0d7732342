package com.dorririx.reporting_api

import android.util.Log

/** Reports handled failures of the live modules (to the log, where the app keeps its crash trail). */
interface CrashReporter {
    fun report(throwable: Throwable) {
        Log.w("DorririxCrashReporter", "handled exception", throwable)
    }

    fun reportException(throwable: Throwable) = report(throwable)

    /** A handled failure told in words. */
    fun report(message: String) = report(Exception(message))
}
