/*
 * Looks up the CrashReporter through CoreComponent2 on every call, so this object works wherever a
 * () -> CrashReporter is expected.
 */
package com.dorririx.core.live.data.remoteDataSources

import com.dorririx.core.di.CoreComponent2
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.reporting_api.CrashReporter

internal object CrashReportingManagerProvider : Function0<CrashReporter> {
    override fun invoke(): CrashReporter {

        // The !! throws if coreComponent2Provider is still null on CoreComponentHolder at call
        // time.
        val provider: () -> CoreComponent2 = CoreComponentHolder.providers.coreComponent2Provider!!
        return provider.invoke().crashReporter()
    }
}
