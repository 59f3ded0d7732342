package com.dorririx.core.di

import android.app.Application
import com.dorririx.common.tracker.AppTracker
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.reporting_api.CrashReporter

/** What the core module needs from the app that hosts it. */
interface CoreDependencies : DiComponent {
    fun application(): Application
    fun appTracker(): AppTracker
    fun crashReporter(): CrashReporter
}
