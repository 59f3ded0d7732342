package com.dorririx.surface.lockscreenInjector

import android.app.Application
import android.util.Log
import android.util.Pair
import com.google.gson.TypeAdapterFactory
import com.dorririx.common.tracker.AppTracker
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.core.di.CoreDependencies
import com.dorririx.reporting_api.CrashReporter
import java.lang.reflect.Type

/**
 * Sets up the live modules inside the lock-screen app: hands each module holder the dependencies
 * its component is built from. Only the first call does anything.
 */
object Injector {

    @Volatile
    private var application: Application? = null

    fun initialize(application: Application) {
        synchronized(this) {
            if (this.application != null) return
            this.application = application
        }
        val core = LockscreenCoreDependencies(application)
        CoreComponentHolder.CoreDelegate.dependencyProvider = { core }
    }

    private class LockscreenCoreDependencies(private val application: Application) : CoreDependencies {
        private val tracker = object : AppTracker {
            override fun trackEvent(eventName: String) {
                Log.i(TRACKER_TAG, eventName)
            }
        }
        private val reporter = object : CrashReporter {}

        override fun application(): Application = application
        override fun appTracker(): AppTracker = tracker
        override fun crashReporter(): CrashReporter = reporter
        override fun typeAdapters(): List<Pair<Type, Any>> = emptyList()
        override fun typeAdapterFactories(): List<TypeAdapterFactory> = emptyList()
    }

    const val TRACKER_TAG = "DorririxTracker"
}
