/*
 * Uploads a snapshot of lockscreen display settings to the config REST service, together with user
 * id, gpid, network type, app version and region. The work runs as a retryable network job. The
 * caller must set lockscreenState before execute, because the payload comes only from that field.
 * Every failure inside the request path, including a missing state or a non-2xx response, is
 * logged to SdkAnalyticsLogger with the serialized state and the HTTP code, then rethrown wrapped.
 * No EULA check is made here.
 */
package glance.internal.sdk.transport.rest.config

import android.os.Bundle
import dagger.internal.Preconditions
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.commons.util.DeviceUtil
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.commons.util.NetworkUtil
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.transport.rest.NetworkTypeMapper
import glance.internal.sdk.transport.rest.RestConstants
import glance.internal.sdk.transport.rest.api.model.LsGlanceOpportunities
import glance.sdk.commons.model.LockscreenState
import javax.inject.Inject
import glance.internal.sdk.transport.rest.api.model.LockscreenState as LsState

internal class UpdateLsStateTask(
  private val analytics: SdkAnalyticsLogger,
  private val userManager: UserIdStore,
  private val service: ConfigRestApi,
  private val apiKey: String,
) : JobTask {
  @Inject
  var configApi: ConfigApi? = null

  @Inject
  var regionProvider: RegionProvider? = null

  /**
   * Must be assigned before execute; it is not read from ConfigApi, and a null value fails the
   * run.
   */
  var lockscreenState: LockscreenState? = null

  private val taskParams: TaskParams = TaskParams().apply {
    this.id = ID
    this.requiresNetwork = true
    this.networkType = -1
    this.initialDelayForRetryable = RestConstants.RETRYABLE_INITIAL_DELAY
    this.retryable = true
    this.numRetries = 10
    this.backOffPolicy = 2
  }

  @Throws(Exception::class)
  override fun execute() {
    // Outside the try block, so a missing configApi is not reported to analytics.
    Preconditions.checkNotNull(configApi, "ConfigApi should not be null")
    Logger.d("Executing UpdateLsStateTask")
    var errorCode: Int? = null
    try {
      synchronized(this) {
        // Copies the field into a non-null local so the request is built from one snapshot; the
        // NullPointerException is thrown inside the try and so still reaches analytics.
        val lockscreenState = this.lockscreenState
          ?: throw NullPointerException("Lockscreen state is null")
        val glanceOpportunities = lockscreenState.glanceOpportunities

        val networkType = NetworkTypeMapper.map(NetworkUtil.getNetworkType())
        val response = service.updateLockscreenState(
          userId = userManager.getUserId(),
          lockscreenState = LsState(
            lsWallpaperMode = lockscreenState.lsWallpaperMode,
            lsGlanceOpportunities = LsGlanceOpportunities(
              totalSlots = glanceOpportunities?.totalSlots,
              glanceSlots = glanceOpportunities?.glanceSlots
            ),
            ctaVisible = lockscreenState.ctaVisible,
            taglineVisible = lockscreenState.taglineVisible,
            tappableRibbonOn = lockscreenState.tappableRibbonOn,
            swipeToGlanceFeedOn = lockscreenState.swipeToGlanceFeedOn,
            screenlockType = lockscreenState.screenlockType,
          ),
          id = 90807,
          gpid = configApi?.getGpid(),
          networkType = networkType,
          versionName = DeviceUtil.getVersionName(),
          region = regionProvider?.getRegion(),
          apiKey = apiKey
        ).execute()
        Logger.d("Response : $response")
        if (!response.raw().isSuccessful) {
          // Set only for an HTTP failure; errors before any response leave it null in the
          // analytics event.
          errorCode = response.raw().code
          throw Exception("Unsuccessful response : ${response.raw().message} - ${response.raw().code}")
        }
      }
    } catch (ex: Exception) {
      val bundle = Bundle().apply {
        // Reads the field, not the local snapshot, so a missing state is serialized here as well.
        putString("lockscreenState", JsonSerializer.toJson(lockscreenState, true))
        putString("exception", ex.message)
      }
      analytics.trackPlayback(bundle, errorCode)
      throw Exception("Unable to execute()", ex)
    }
  }

  override fun getTaskParams(): TaskParams {
    return taskParams
  }

  companion object {
    private const val ID = 51353211
  }
}
