package com.dorririx.core.genericHeaderTab

import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.reporting_api.CrashReporter

/**
 * Resolves the reporter on every call; throws if the core dependencies are unset.
 */
internal object HeaderTabCrashReportingManager : () -> CrashReporter {
    override fun invoke(): CrashReporter = CoreComponentHolder.CoreDelegate.dependencyProvider!!.invoke().crashReporter()
}
