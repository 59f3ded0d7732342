/*
 * A private function object that returns the crash reporter from the core component delegate,
 * fetching it again on every invocation.
 */
package com.dorririx.core.util

import com.dorririx.core.di.CoreComponent
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.reporting_api.CrashReporter

private object LiteConfigCrashReportingManager: () -> CrashReporter {

    override fun invoke(): CrashReporter {
        // Throws if the core dependencies are unset.
        return CoreComponentHolder.CoreDelegate.get().getCrashReporter()
    }

}
