package com.selrofen

import android.app.job.JobParameters
import android.app.job.JobService
import com.selrofen.utils.PictorialLogger

/**
 * Job 52, scheduled by GlanceApplication when it starts offline. It runs once a network is
 * available; starting it brings up the app process, whose GlanceApplication.onCreate then takes
 * the online start path. The job has no work of its own left.
 */
class GlanceInitJobService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        PictorialLogger.logDebug("GlanceInitJobService", "network available, job ${params?.jobId}")
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean = false
}
