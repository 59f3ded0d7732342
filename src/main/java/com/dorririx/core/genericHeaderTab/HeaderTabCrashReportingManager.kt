package com.dorririx.core.genericHeaderTab

import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.reporting_api.CrashReporter

/**
 * Resolves the reporter on every call; throws if coreDelegate is unset.
 */
internal object HeaderTabCrashReportingManager : () -> CrashReporter {
    override fun invoke(): CrashReporter = CoreComponentHolder.delegates.coreDelegate!!.invoke().crashReporter()
}
