package com.shop.injector.analytics

import android.util.Log
import com.dorririx.analytics_api.abstractions.AnalyticsExceptionReporting

/** The shop's analytics failures go to the app's log (tag ShopAnalytics). */
class AnalyticsExceptionReporter : AnalyticsExceptionReporting {
    override fun report(e: Throwable) {
        Log.w("ShopAnalytics", "analytics failure", e)
    }
}
