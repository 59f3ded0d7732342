/*
 * Background job that sends the user id and three display flags to the server: status bar hidden,
 * tappable tagline and lockscreen. Callers set the flag properties and configApi before execute.
 * Each flag defaults to false, so a flag that was never set is reported as false. An unsuccessful
 * response is thrown as an Exception with the HTTP message and code.
 */
package glance.internal.sdk.transport.rest.config

import android.content.Context
import dagger.internal.Preconditions
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.UserIdProvider
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.transport.rest.RestConstants

class UpdateSystemUiFlagsTask(
  context: Context,
  val api: ConfigRestApi,
  val apiKey: String,
  userManager: UserIdStore
) : JobTask {

  /**
   * The UserIdStore is kept under its UserIdProvider type. The id is read when execute runs, not
   * at construction.
   */
  private val userIdProvider: UserIdProvider = userManager

  private val taskParams: TaskParams = TaskParams().apply {
    id = 52414345
    requiresNetwork = true
    networkType = -1
    retryable = true
    initialDelayForRetryable = RestConstants.JOB_INITIAL_DELAY
    numRetries = 10
    backOffPolicy = 2
  }

  override fun getTaskParams(): TaskParams = taskParams

  var configApi: ConfigApi? = null
  var statusBarHidden: Boolean = false
  var tappableTaglineEnabled: Boolean = false
  var lockscreenEnabled: Boolean = false

  override fun execute() {
    Preconditions.checkNotNull(configApi, "ConfigApi should not be null")
    Logger.d("Executing UpdateSystemUiFlagsTask")
    // Serializes execute calls on the same instance.
    synchronized(this) {
      val response = api.updateSystemUiFlags(
        userIdProvider.getUserId(),
        statusBarHidden,
        tappableTaglineEnabled,
        lockscreenEnabled,
        apiKey
      ).execute()
      Logger.d("Response : $response")
      if (!response.isSuccessful()) {
        throw Exception("Unsuccessful response : ${response.raw().message} - ${response.code()}")
      }
    }
  }
}
