package glance.internal.sdk.transport.rest.config

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import dagger.internal.Preconditions
import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.commons.util.DeviceUtil
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.transport.rest.RestConstants
import javax.inject.Inject

/**
 * Job that uploads the gender value held by ConfigApi for the current user. Unless the EULA is
 * accepted, execute returns without a request or an analytics event.
 */
internal class UpdateGenderTask(
  context: Context,
  private val analytics: AnalyticsEventSink?,
  private val userManager: UserIdStore,
  private val service: ConfigRestApi,
  private val apiKey: String
) : JobTask {

  @Inject
  var configApi: ConfigApi? = null

  var genderData: String? = null

  private val formFields: HashMap<String, String> = HashMap()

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
    // configApi is field-injected after construction, so execute fails fast here if injection has
    // not run.
    Preconditions.checkNotNull(configApi, "GlobalNudge : ConfigApi should not be null")
    if (configApi?.isEulaAccepted == true) {
      Logger.d("GlobalNudge : Executing UpdateGenderTask")
      var errorCode: Int? = null
      try {
        synchronized(this) {
          Logger.d("GlobalNudge : Sending data ${configApi?.genderData}")
          genderData = configApi?.genderData
          // A null, empty or whitespace-only gender is not sent. The task then ends without error.
          if (!genderData.isNullOrEmpty() && genderData?.isBlank() != true) {
            // formFields lives as long as the instance and only the "gender" key is written, so
            // each run overwrites the previous value.
            genderData?.let { formFields["gender"] = it }
            val response = service.sendGenderData(
              userManager.getUserId(),
              formFields,
              90807,
              DeviceUtil.getVersionName(),
              apiKey
            )
              .execute()
            // errorCode is set only here, so transport exceptions are reported with a null code.
            if (!response.raw().isSuccessful) {
              errorCode = response.raw().code
              throw Exception("GlobalNudge : Unsuccessful response : ${response.raw().message} - ${response.raw().code}")
            } else {
              Logger.i("GlobalNudge : Successful response ${response.body()}")
            }
          } else {
            Logger.d("GlobalNudge : Invalid Gender data")
          }
        }
      } catch (ex: Exception) {
        // The analytics bundle carries a fixed placeholder, not the gender value, with the
        // exception message beside it.
        val bundle: Bundle = bundleOf(Pair("genderData", "Invalid Gender"))
        bundle.putString("exception", ex.message)
        analytics?.trackAdView(bundle, errorCode)
        throw Exception("Unable to execute()", ex)
      }
    }
  }

  override fun getTaskParams(): TaskParams {
    return taskParams
  }

  companion object {
    private const val ID = 35683571
  }
}
