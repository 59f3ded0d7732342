package com.dorririx.core.util

import com.dorririx.core.di.CoreComponent
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.reporting_api.CrashReporter

private object LiteConfigCrashReportingManager: () -> CrashReporter {

    override fun invoke(): CrashReporter {
        // Throws NullPointerException if the holder's creator is unset.
        return (CoreComponentHolder.instance.creator!!.invoke() as CoreComponent).crashReporter()
    }

}
