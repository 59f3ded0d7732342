/*
 * Background job that sends the RTF request id held by ConfigApi to the server and, once the
 * server accepts it, records the RTF as sent in ConfigApi. configApi must be assigned before
 * execute. A non-successful reply becomes a RestApiException, which is then wrapped in a generic
 * Exception.
 */
package glance.internal.sdk.transport.rest.config

import dagger.internal.Preconditions
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger
import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.UserIdProvider
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.transport.rest.RestApiException
import glance.internal.sdk.transport.rest.RestConstants

/**
 * Tells the server that we have received
 * the RTF and marks it as sent.
 */
public class UpdateRtfReceivedTask(
  sdkAnalyticsLogger: SdkAnalyticsLogger,
  userManager: UserIdStore,
  val api: ConfigRestApi,
  val apiKey: String
) : JobTask {

  private val taskParams: TaskParams = TaskParams().apply {
    id = 55334569
    requiresNetwork = true
    networkType = -1
    retryable = true
    initialDelayForRetryable = RestConstants.JOB_INITIAL_DELAY
    numRetries = 10
    backOffPolicy = 2
  }

  override fun getTaskParams(): TaskParams = taskParams

  var userIdProvider: UserIdProvider? = null
  var analyticsLogger: AnalyticsEventSink? = null
  var configApi: ConfigApi? = null

  override fun execute() {
    // Fails fast, before any network call, when configApi was never assigned.
    Preconditions.checkNotNull(configApi, "ConfigApi should not be null")
    Logger.d("Executing UpdateRtfReceivedTask")
    try {
      synchronized(this) {
        // The body is a single-entry map keyed requestId, whose value is whatever getRtfRequestId
        // returns.
        val response = api.updateRtfReceived(
          apiKey,
          mapOf(Pair("requestId", configApi?.getRtfRequestId()))
        ).execute()
        Logger.d("Response UpdateRtfReceivedTask : $response")
        if (!response.isSuccessful) {
          throw RestApiException(null, response.code(), response.raw().message)
        }
        // This line runs only after a successful response, so the sent flag is not set when the
        // request fails.
        configApi?.updateSentRtfStatus(true)
      }
    } catch (e: RestApiException) {
      // Only RestApiException is rewrapped. Other exceptions from the call propagate unchanged.
      throw Exception("Unable to execute()", e)
    }
  }

  companion object
}
