package com.dorririx.common.utils

import com.dorririx.reporting_api.CrashReporter

/** The live modules' handled-exception reporter (the log: the app ships no crash reporting service). */
object ReportingUtils {
    class Reporter : CrashReporter {
        fun logException(e: Throwable) = report(e)
    }

    val reporter = Reporter()
}
