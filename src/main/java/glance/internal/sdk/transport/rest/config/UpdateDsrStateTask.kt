/*
 * Pushes the DSR flow state from ConfigApi to the config REST service for the current user, and
 * records that same state as sent once the response succeeds. It runs as a retryable network job
 * and makes no EULA check. Any failure of the request or an unsuccessful response is rethrown
 * wrapped in a new Exception.
 */
package glance.internal.sdk.transport.rest.config

import android.content.Context
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.transport.rest.RestConstants
import glance.internal.sdk.transport.rest.api.model.DsrStateBody
import javax.inject.Inject

class UpdateDsrStateTask(
  context: Context,
  private val service: ConfigRestApi,
  private val apiKey: String,
  private val userManager: UserIdStore,
) : JobTask {
  /**
   * Must be injected before execute; otherwise the first read throws
   * UninitializedPropertyAccessException, which happens before the try block.
   */
  @Inject
  lateinit var configApi: ConfigApi

  private val taskParams: TaskParams = TaskParams().apply {
    this.id = ID
    this.requiresNetwork = true
    this.networkType = -1
    this.initialDelayForRetryable = RestConstants.RETRYABLE_INITIAL_DELAY
    this.retryable = true
    this.numRetries = 10
    this.backOffPolicy = 2
  }

  override fun execute() {
    Logger.d("Executing UpdateDSRStateTask")
    val flowState = configApi.getDsrFlowState()
    val dsrState = DsrStateBody(flowState)
    try {
      val response = service.setDsrState(userManager.getUserId(), dsrState, apiKey).execute()
      // This logs before the success check, so it also appears for failed responses.
      Logger.d("Successful UpdateDSRStateTask", response.raw().message)
      if (!response.raw().isSuccessful) {
        throw Exception("Unsuccessful response : ${response.raw().message} - ${response.raw().code}")
      } else {
        // This records the state that was actually sent, even if the state changed during the
        // request.
        configApi.setSentDsrState(flowState)
      }
    } catch (ex: Exception) {
      throw Exception("Unable to execute()", ex)
    }
  }

  override fun getTaskParams(): TaskParams {
    return taskParams
  }

  companion object {
    private const val ID = 55334789
  }
}
