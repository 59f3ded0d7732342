/*
 * Supplies the hooks that ReactivationWorker calls. The enabled check reads
 * PictorialSettings.isPlayEnabled, showNudge sends a "worker" nudge, and onGlanceEnabled sends a
 * "ui" nudge and then cancels the nudge through NudgeServiceImpl. cancelWork stops unique work by
 * name.
 */
package com.selrofen.app.service

import android.content.Context
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.selrofen.app.data.PictorialNotifier
import com.selrofen.data.PictorialSettings
import com.selrofen.ui.service.NudgeService
import com.selrofen.ui.service.ReactivationWorker
import com.selrofen.utils.PictorialLogger

class RealmeReactivationWorker(private val appContext : Context, workerParams: WorkerParameters) :
    ReactivationWorker(appContext , workerParams){

    private val contentDataHandler by lazy {
        PictorialSettings(appContext)
    }

    private val contentDataNotifier by lazy {
        PictorialNotifier(appContext)
    }

    /**
     * One instance per worker, shared by getNudgeService and onGlanceEnabled, so both act on the
     * same NudgeServiceImpl.
     */
    private val nudgeService2 by lazy {
        NudgeServiceImpl()
    }

    override fun getNudgeService(): NudgeService {
        return nudgeService2
    }

    override fun isGlanceEnabled(): Boolean {
        return contentDataHandler.isPlayEnabled
    }

    override fun showNudge() {
        contentDataNotifier.triggerNudge("worker")
    }

    override fun onGlanceEnabled() {
        // The "ui" nudge is sent before the cancel call.
        contentDataNotifier.triggerNudge("ui")
        nudgeService2.cancelNudge(appContext)
    }

    companion object {
        private const val TAG = "NudgeService" + "RealmeReactivationWorker"
        fun cancelWork(context: Context , workName: String) {
            PictorialLogger.logDebug(TAG , "cancelWork called currentName = $workName")
            // If nothing is enqueued under workName, WorkManager does nothing.
            WorkManager.getInstance(context).cancelUniqueWork(workName)
        }
    }
}
