/*
 * Reports the child-lock state and usage limit held by ConfigApi to the config REST service,
 * together with user id, gpid, network type, app version and region. The work runs as a job task
 * whose params ask for network and allow ten retries. When the EULA is not accepted, execute does
 * nothing. On a successful response, the state that was sent is stored back through
 * setSentChildLockState. An unsuccessful response throws as is, with no analytics event and no
 * wrapping.
 */
package glance.internal.sdk.transport.rest.config

import android.content.Context
import dagger.internal.Preconditions
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.commons.util.DeviceUtil
import glance.internal.sdk.commons.util.NetworkUtil
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.transport.rest.NetworkTypeMapper
import glance.internal.sdk.transport.rest.RestConstants
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class UpdateChildLockTask(
  context: Context,
  private val service: ConfigRestApi,
  private val apiKey: String,
  private val userManager: UserIdStore,
) : JobTask {
  @Inject
  var configApi: ConfigApi? = null

  @Inject
  var regionProvider: RegionProvider? = null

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
    Preconditions.checkNotNull(configApi, "ConfigApi should not be null")
    if (configApi?.isEulaAccepted == true) {
      Logger.d("Executing UpdateChildLockStateTask")
      // Serializes runs on the same instance, so reading the state and recording it as sent are
      // not interleaved with another run.
      synchronized(this) {
        val isChildLockEnabled = configApi?.getChildLockUserState()
        Logger.d("isChildLockEnabled : (%s)", isChildLockEnabled)
        val childLockUsageLimit = configApi?.childLockUsageLimit ?: TimeUnit.DAYS.toMinutes(1)
        // Network type is sampled when the task runs, not when it was scheduled.
        val networkType = NetworkTypeMapper.map(NetworkUtil.getNetworkType())
        // The usage limit goes through SECONDS.toMinutes, which truncates; for example, 3600
        // becomes 60 and 90 becomes 1.
        val response = service.updateChildLock(
          userId = userManager.getUserId(),
          id = 90807,
          gpid = configApi?.getGpid(),
          networkType = networkType,
          versionName = DeviceUtil.getVersionName(),
          region = regionProvider?.getRegion(),
          isChildLockEnabled = isChildLockEnabled,
          childLockUsageLimit = TimeUnit.SECONDS.toMinutes(childLockUsageLimit),
          apiKey = apiKey
        ).execute()
        Logger.d("Response : $response")
        if (!response.raw().isSuccessful) {
          throw Exception("Unsuccessful response : ${response.raw().message} - ${response.raw().code}")
        } else {
          // A null state is sent as null but not recorded, so the previously stored sent state is
          // left unchanged.
          isChildLockEnabled?.let { configApi?.setSentChildLockState(it) }
        }
      }
    }
  }

  override fun getTaskParams(): TaskParams {
    return taskParams
  }

  companion object {
    private const val ID = 52414558
  }
}
