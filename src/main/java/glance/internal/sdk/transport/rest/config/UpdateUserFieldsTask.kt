/*
 * Background job that posts the user id, system UI version, tappable tagline flag and lockscreen
 * state to the server. Callers set these properties and configApi before execute. Any exception
 * inside the request block, including a non-successful reply, is reported to analytics with the
 * values that were sent and the HTTP code. It is then rethrown wrapped in a new Exception.
 */
package glance.internal.sdk.transport.rest.config

import android.content.Context
import android.os.Bundle
import dagger.internal.Preconditions
import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.UserIdProvider
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.transport.rest.RestConstants

public class UpdateUserFieldsTask(
  context: Context,
  private val analyticsLogger: AnalyticsEventSink?,
  userManager: UserIdStore,
  val api: ConfigRestApi,
  val apiKey: String
) : JobTask {

  private val userIdProvider: UserIdProvider = userManager

  private val taskParams: TaskParams = TaskParams().apply {
    id = 52409671
    requiresNetwork = true
    networkType = -1
    retryable = true
    initialDelayForRetryable = RestConstants.JOB_INITIAL_DELAY
    numRetries = 10
    backOffPolicy = 2
  }

  override fun getTaskParams(): TaskParams = taskParams

  var configApi: ConfigApi? = null
  var tappableTaglineEnabled: Boolean = false
  var lockscreenState: String? = null
  var systemUiVersion: String? = null

  override fun execute() {
    Preconditions.checkNotNull(configApi, "ConfigApi should not be null")
    Logger.d("Executing UpdateUserFieldsTask")
    // Stays null unless the server answered unsuccessfully, so failures before any reply are
    // reported without a status code.
    var statusCode: Int? = null
    try {
      synchronized(this) {
        val response = api.updateUserFields(
          userIdProvider.getUserId(),
          systemUiVersion,
          tappableTaglineEnabled,
          lockscreenState,
          apiKey
        ).execute()
        Logger.d("Response : $response")
        if (!response.isSuccessful()) {
          // Captured before throwing because the catch block cannot reach the response.
          statusCode = response.code()
          throw Exception("Unsuccessful response : ${response.raw().message} - ${response.code()}")
        }
      }
    } catch (e: Exception) {
      // A null lockscreenState or systemUiVersion is stored under its key as a null value.
      val param = Bundle().apply {
        putString("lockscreenState", lockscreenState)
        putBoolean("tappableTaglineState", tappableTaglineEnabled)
        putString("systemUiVersion", systemUiVersion)
        putString("exception", e.message)
      }
      // With a null analyticsLogger nothing is logged, but the exception is still rethrown.
      analyticsLogger?.trackCardSwipe(param, statusCode)
      throw Exception("Unable to execute()", e)
    }
  }
}
