/*
 * Sends the stored preferred-network setting to the config REST endpoint when the EULA is accepted
 * and config has been updated. It reads an int from ConfigApi, maps it to a PreferredNetworkType,
 * sends that, and on success records the raw int as sent. Failures are reported to analytics with
 * the int and any HTTP status, then rethrown wrapped. The collaborators are public fields assigned
 * before execute.
 */
package glance.internal.sdk.transport.rest.config;

import android.os.Bundle;

import glance.internal.content.sdk.analytics.AnalyticsEventSink;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.job.JobTask;
import glance.internal.sdk.commons.job.TaskParams;
import glance.internal.sdk.commons.util.DeviceUtil;
import glance.internal.sdk.commons.util.NetworkUtil;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.transport.rest.NetworkTypeMapper;
import glance.internal.sdk.transport.rest.api.model.NetworkType;
import glance.internal.sdk.transport.rest.api.model.PreferredNetworkType;

import retrofit2.Response;

public final class UpdatePreferredNetworkTask implements JobTask {
  public TaskParams taskParams;
  public ConfigRestApi preferencesApi;
  public String apiKey;
  public ConfigApi configApi;
  public AnalyticsEventSink analyticsReporter;
  public RegionProvider optionalIdProvider;
  public glance.internal.sdk.commons.UserManager sessionIdProvider;

  @Override
  public void execute() throws Exception {
    dagger.internal.Preconditions.checkNotNull(configApi, "ConfigApi should not be null");
    if (!configApi.isEulaAccepted() || configApi.getConfigLastUpdated() <= 0) {
      return;
    }
    // The read of the setting, the request and the recording of the sent value all happen under
    // one lock on this instance.
    synchronized (this) {
      Logger.debug("Executing UpdatePreferredNetworkTask");
      int preferredNetworkType = configApi.getPreferredNetworkType();
      // Only -1 maps to ANY. Any other stored value, for example 0 or 1, maps to ONLY_WIFI.
      PreferredNetworkType prefNetworkType =
        preferredNetworkType != -1
            ? PreferredNetworkType.ONLY_WIFI
            : PreferredNetworkType.ANY;
      dagger.internal.Preconditions.checkNotNull(configApi, "ConfigApi should not be null");
      // Remains null for exceptions thrown before a response arrives, such as a missing
      // sessionIdProvider or a network error.
      Integer responseCode = null;
      try {
        NetworkType networkType = NetworkTypeMapper.map(NetworkUtil.getNetworkType());
        Logger.debug("UpdatePreferredNetworkTask : rest call for prefnetwork "+preferredNetworkType);
        Response response =
            preferencesApi
                .updatePreferredNetworkType(
                    sessionIdProvider.getUserId(),
                    prefNetworkType,
                    90807,
                    configApi.getGpid(),
                    networkType,
                    DeviceUtil.getDeviceId(glance.sdk.GlanceSdkRegistry.appContext),
                    optionalIdProvider != null ? optionalIdProvider.getRegion() : null,
                    apiKey)
                .execute();
        if (response.raw().isSuccessful()) {
          // Stores the raw int read at the start, not the mapped enum.
          configApi.setSentPreferredNetwork(preferredNetworkType);
        } else {
          responseCode = response.raw().code();
          throw new Exception(
              "Unsuccessful response : "
                  + response.raw().message()
                  + " - "
                  + response.raw().code());
        }
      } catch (Exception e) {
        Bundle reportingParams = new Bundle();
        // preferredNetworkType is read before the try, so unlike the list tasks it is always
        // present in the failure bundle.
        reportingParams.putInt("preferredNetwork", preferredNetworkType);
        reportingParams.putString("exception", e.getMessage());
        analyticsReporter.trackPreferredNetwork(reportingParams, responseCode);
        // The original exception is kept as the cause.
        throw new Exception("Unable to execute()", e);
      }
    }
  }

  @Override
  public TaskParams getTaskParams() {
    return taskParams;
  }
}
