/*
 * Fetches the crash reporter from the core component provider afresh on each call, throwing if no
 * provider is set.
 */
package com.dorririx.core.activities

import com.dorririx.core.di.CoreComponent2
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.reporting_api.CrashReporter

private object DeepLinkActivityCrashReportingManager: Function0<CrashReporter> {

    override fun invoke(): CrashReporter {
        return (CoreComponentHolder.holder.provider!!.invoke() as CoreComponent2).crashReportingManager
    }

}
