/*
 * Background job that fetches activation config from the REST API, but only when the region is JP,
 * and passes each section that is present to a callback. The scheduler reads getTaskParams for
 * network and retry settings and then calls execute. regionProvider and activationCallback must be
 * set first: without the provider the task skips its work, and without the callback the results
 * are dropped. An unsuccessful HTTP response is thrown as an Exception carrying the message and
 * the code.
 */
package glance.internal.sdk.transport.rest.config

import android.content.Context
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.config.ConfigTransport
import glance.internal.sdk.config.LocalNotificationConfig
import glance.internal.sdk.config.RibbonConfig
import glance.internal.sdk.transport.rest.RestConstants
import glance.internal.sdk.transport.rest.api.model.ActivationConfigResponse

class FetchActivationConfigTask(
  context: Context,
  val configApiClient: ConfigRestApi,
  val apiKey: String
) : JobTask {

  /**
   * Fixed job settings: the job needs network, is retryable, allows up to 10 retries and starts
   * after RestConstants.JOB_INITIAL_DELAY.
   */
  private val taskParams = TaskParams().apply {
    id = 52111390
    requiresNetwork = true
    networkType = -1
    retryable = true
    initialDelayForRetryable = RestConstants.JOB_INITIAL_DELAY
    numRetries = 10
    backOffPolicy = 2
  }

  override fun getTaskParams(): TaskParams = taskParams

  var activationCallback: ConfigTransport.ActivationConfigCallback? = null

  var regionProvider: RegionProvider? = null

  override fun execute() {

    // With a null provider or any region other than JP the comparison is false, so the task
    // returns before making any network call.
    if (!"JP".equals(regionProvider?.getRegion())) {
      Logger.d("Skipping FetchActivationConfigTask")
      return
    }

    Logger.d("Executing FetchActivationConfigTask")
    // Serializes concurrent execute calls on the same task instance.
    synchronized(this) {
      // The region is read a second time here. Calling execute() on the call runs the request
      // synchronously on the current thread.
      val response = configApiClient.getActivationConfig(
        regionProvider?.getRegion(),
        apiKey
      ).execute()

      Logger.d("Response : $response")
      if (!response.isSuccessful()) {
        throw Exception("Unsuccessful response : ${response.raw().message} - ${response.code()}")
      }

      // The cast expects a non-null body. Each of the three sections below is optional, and only
      // the ones present are forwarded.
      val responseBody = response.body() as ActivationConfigResponse

      // Local Notification config
      responseBody.localNotificationData?.let {
        val config = LocalNotificationConfig(it.data)
        activationCallback?.onLocalNotificationConfigFetched(config)
      }

      // Activation ribbon config
      responseBody.ribbonData?.let {
        // The activation and reactivation ribbons are built from the same five fields. They differ
        // only in which callback method receives them.
        val ribbonConfig = RibbonConfig(
          it.title,
          it.body,
          it.renderDurationInMs,
          it.actionText,
          it.dismissDurationInMs
        )
        activationCallback?.onActivationRibbonConfigFetched(ribbonConfig)
      }

      // Reactivation ribbon config
      responseBody.reactivationRibbonData?.let {
        val ribbonConfig = RibbonConfig(
          it.title,
          it.body,
          it.renderDurationInMs,
          it.actionText,
          it.dismissDurationInMs
        )
        activationCallback?.onReactivationRibbonConfigFetched(ribbonConfig)
      }
    }
  }
}
