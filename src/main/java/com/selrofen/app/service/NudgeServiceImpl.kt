/*
 * Schedules and cancels WorkManager jobs that show a reactivation nudge and later disable it,
 * keyed by a nudge count the base class keeps. Each nudge job is unique work named from a prefix
 * plus the count. Its disable job appends a disable suffix to the previous count's name, so
 * scheduling, cancelling and disabling must agree on that count. restartNudgeSchedule checks the
 * trigger source stored in the app store before updating the count and scheduling. The remaining
 * helpers read SDK config and write nudge flags and text into the store.
 */
package com.selrofen.app.service

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.selrofen.app.utils.GlanceAppUtils
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.ui.service.NudgeService
import com.selrofen.utils.PictorialLogger
import glance.internal.sdk.config.ReactivationNudgeDetails
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import java.util.concurrent.TimeUnit

class NudgeServiceImpl : NudgeService() {
    override fun cancelNudgeWork(context: Context?) {
        if (context != null){
            val nudgeCount = getNudgeCount()
            if (nudgeCount > 0) {
                // Targets the disable job of the last scheduled nudge: a count of 3 cancels
                // work2disable, the same name scheduleDisableNudgeWorker builds for a count of 3,
                // and a count of 0 cancels nothing.
                val currentName = "$WORK_TAG${nudgeCount - 1}"
                val disableWorkcancelingTag = "${currentName}disable"
                PictorialLogger.logDebug(tag  =  "NudgeServiceDisableNudgeWorker",msg = "cancelWork called currentName = $disableWorkcancelingTag")
                WorkManager.getInstance(context).cancelUniqueWork(disableWorkcancelingTag)
            }
        }
    }

    override fun cancelNudge(context: Context?) {
        if (context != null)
        {
            val currentName = "$WORK_TAG${getNudgeCount()}"
            RealmeReactivationWorker.cancelWork(context,currentName)
        }
        // This runs even when context is null, so the count is updated whether or not any work was
        // cancelled.
        updateNudgeCount(true)
    }

    override fun scheduleNudgeWorker(context: Context?) {
        context?.apply ctx@{
            val count = getNudgeCount()
            getNextNudgeDuration(this,count)?.apply {
                // The feature flag only matters when activation is valid, and this return leaves
                // scheduleNudgeWorker entirely, so the disable job below is not scheduled either.
                if(GlanceAppUtils.isActivationValid(this@ctx) && AppStoreHolder.getStore()?.getString("glance.reactivation.nudge.feature.enabled")!="1"){
                    PictorialLogger.logDebug(TAG,"ReactivationWorker isReactivationNudgeFeatureEnabled false")
                    return
                }

                // Replaces the previous nudge: a count of 2 cancels work1 before enqueuing work2.
                if(count>0){
                    val cancelWorkername = WORK_TAG+(count-1)
                    RealmeReactivationWorker.cancelWork(this@ctx,cancelWorkername)
                }

                val workName = WORK_TAG+count
                val message = "ReactivationWorker startOneTimeWork called, getNextNudgeDuration = $this"
                PictorialLogger.logDebug(TAG,message)
                // With REPLACE, a pending job of the same name is dropped and enqueued again with
                // the new delay, which is given in seconds.
                WorkManager.getInstance(this@ctx).enqueueUniqueWork(
                    workName,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<RealmeReactivationWorker>()
                        .setInitialDelay(this, TimeUnit.SECONDS)
                        .build()
                )

            }?:run {
                // This branch is reached only when there is no duration, because apply returns its
                // non-null receiver.
                scheduleDisableNudgeWorker(this,count)
                PictorialLogger.logDebug(TAG,"ReactivationWorker invalid time duration")
                updateNudgeCount(true)
            }
            if (count > 0) {
                scheduleDisableNudgeWorker(this,count)
            }

        }

    }

    override fun scheduleDisableNudgeWorker(context: Context,count: Int) {
        PictorialLogger.logDebug(TAG,"DisableNudgeWorker startOneTimeWork")
        val cancelWorkername = WORK_TAG+(count-1)+"disable"
        // The configured hours are multiplied by 3600, so 24 gives 86400, and without config the
        // value is 43200.
        val durationInMilliSeconds =
            fetchNudgeDetails(context)?.durationForDisablingInHrs?.toLong()?.times(60*60) ?: 12*60*60

        DisableNudgeWorker.scheduleDisableNudge(durationInMilliSeconds,context,cancelWorkername)
    }

    override fun restartNudgeSchedule(context: Context?) {
        if (shouldShow()){
            updateNudgeCount(false)
            scheduleNudgeWorker(context)
        }
    }

    fun shouldShow(): Boolean {
        var shouldShow = true

        PictorialLogger.logDebug(
            TAG,
            "nudgeTriggerSource = ${AppStoreHolder.getStore()?.getString("glance.nudge.trigger.source")}"
        )

        // True only when the SDK is initialized and the stored trigger source is exactly worker or
        // fcm_push; a missing store gives false.
        shouldShow = shouldShow && GlanceSdkRegistry.isInitialized() && (
                AppStoreHolder.getStore()?.getString("glance.nudge.trigger.source") == "worker"
                        || AppStoreHolder.getStore()?.getString("glance.nudge.trigger.source") == "fcm_push")

        PictorialLogger.logDebug(TAG, "shouldShow = $shouldShow")

        return shouldShow
    }

    /** The push nudge's look (text size) as the SDK's config gives it; null before the SDK is up. */
    fun getPushNudgeConfig(context: Context): ReactivationNudgeDetails? =
        if (GlanceSdkRegistry.isInitialized()) (GlanceSdkRegistry.getGlanceSdk() as GlanceController).activationNudge else null

    fun setPushNudgeActive(active: Boolean) {
        // apply writes asynchronously, and without a store nothing is saved.
        AppStoreHolder.getStore()?.sharedPreferences?.edit()?.putBoolean("glance.push.nudge.active", active)?.apply()
    }

    /** Keeps the reactivation nudge text the SDK's config currently gives (none: the stored text is removed). */
    fun updateReactivationNudge(context: Context) {
        AppStoreHolder.getStore()?.setNudgeText(fetchNudgeDetails(context)?.text ?: "")
    }

    fun getReactivationNudgeDetails(context: Context): ReactivationNudgeDetails? = fetchNudgeDetails(context)

    companion object {
        const val TAG = "NudgeServiceImpl"
        // Prefix for unique work names such as work0 and work1disable.
        private const val WORK_TAG = "work"
    }
}
