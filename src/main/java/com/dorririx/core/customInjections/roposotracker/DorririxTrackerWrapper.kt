/*
 * Lazily fetches the AppTracker from the core dependency provider on first access, then forwards
 * each event name to it.
 */
package com.dorririx.core.customInjections.roposotracker

import com.dorririx.common.tracker.AppTracker
import com.dorririx.core.di.CoreComponentHolder

object DorririxTrackerWrapper {

    val appTracker: AppTracker by lazy {
        CoreComponentHolder.CoreDelegate.dependencyProvider!!.invoke().appTracker()
    }

    fun trackEvent(eventName: String, attrs: Map<String, String>?) {
        appTracker.trackEvent(eventName)
    }

}
