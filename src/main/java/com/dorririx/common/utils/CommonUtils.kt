package com.dorririx.common.utils

import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.reporting_api.CrashReporter
import java.io.File

object CommonUtils {
    val reporter: CrashReporter
        get() = CoreComponentHolder.CoreDelegate.get().getCrashReporter()

    /** The folder for media the live modules write to share (images), made when missing. */
    fun getMediaDir(): String = File(AppContextHolder.application.cacheDir, "media").apply { mkdirs() }.path
}
