/*
 * Pushes the user's preferred language ids to the config REST endpoint as a comma-joined string,
 * under the same gate as the other preference tasks: EULA accepted and config updated at least
 * once. A successful status records a hash of the sent list in ConfigApi. Any failure is reported
 * through analyticsReporter with the joined languages and, for HTTP errors, the status code, and
 * is then rethrown wrapped. The constructor fixes the scheduling parameters and the injected
 * collaborators, while configApi, languagesCallback and optionalIdProvider are left as mutable
 * fields that must be set before execute.
 */
package glance.internal.sdk.transport.rest.config;

import android.os.Bundle;

import glance.internal.content.sdk.analytics.AnalyticsEventSink;
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.job.JobTask;
import glance.internal.sdk.commons.job.TaskParams;
import glance.internal.sdk.commons.util.DeviceUtil;
import glance.internal.sdk.commons.util.NetworkUtil;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ConfigTransport;
import glance.internal.sdk.transport.rest.NetworkTypeMapper;
import glance.internal.sdk.transport.rest.RestConstants;
import glance.internal.sdk.transport.rest.api.model.NetworkType;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public final class UpdatePreferredLanguagesTask implements JobTask {
  public ConfigApi configApi;
  public ConfigTransport.LanguagesCallback languagesCallback;
  public RegionProvider optionalIdProvider;
  public final ConfigRestApi preferencesApi;
  public final String apiKey;
  public final glance.internal.sdk.commons.UserManager sessionIdProvider;
  public final AnalyticsEventSink analyticsReporter;
  public final TaskParams taskParams;

  /**
   * Only four collaborators are set here. configApi and languagesCallback stay null until
   * assigned, so execute fails on configApi if it is still unset.
   */
  public UpdatePreferredLanguagesTask(
      SdkAnalyticsLogger analyticsReporter,
      glance.internal.sdk.commons.UserIdStore sessionIdProvider,
      ConfigRestApi preferencesApi,
      String apiKey) {
    this.preferencesApi = preferencesApi;
    this.apiKey = apiKey;
    this.sessionIdProvider = sessionIdProvider;
    this.analyticsReporter = analyticsReporter;
    // The task is periodic every 60000 ms (one minute). It retries up to 10 times, with
    // RestConstants.RETRYABLE_INITIAL_DELAY as the backoff.
    TaskParams params = new TaskParams(0);
    params.id = 35683568;
    params.periodic = true;
    params.requiresNetwork = true;
    params.networkType = -1;
    params.interval = TimeUnit.MINUTES.toMillis(1L);
    // The retry delay is read once, at construction, from RestConstants.RETRYABLE_INITIAL_DELAY.
    long backoffMillis = RestConstants.RETRYABLE_INITIAL_DELAY;
    params.retryable = true;
    params.initialDelayForRetryable = backoffMillis;
    params.numRetries = 10;
    params.backOffPolicy = 2;
    taskParams = params;
  }

  /**
   * Same comma join as the categories task: ["en","hi"] gives "en,hi", and an empty list gives an
   * empty string.
   */
  public static String join(List<String> list) {
    StringBuilder stringBuilder = new StringBuilder();
    String sep = "";
    for (String s : list) {
      stringBuilder.append(sep).append(s);
      sep = ",";
    }
    return stringBuilder.toString();
  }

  @Override
  public void execute() throws Exception {
    dagger.internal.Preconditions.checkNotNull(configApi, "ConfigApi should not be null");
    // Early return without sending or reporting. getConfigLastUpdated must be strictly positive,
    // so 0 counts as never updated.
    if (!configApi.isEulaAccepted() || configApi.getConfigLastUpdated() <= 0) {
      return;
    }
    Logger.debug("Executing UpdatePreferredLanguagesTask");
    String languages = null;
    // Serializes execute calls on this instance, so two runs cannot send and record a hash at the
    // same time.
    synchronized (this) {
      Integer responseCode = null;
      try {
        List<String> preferredLanguages = languagesCallback.getPreferredLanguageIds();
        Logger.debug("PreferredLanguages : %s", preferredLanguages);
        // A null list from the callback fails in join inside the try, so it is reported with no
        // preferredLanguages entry.
        languages = join(preferredLanguages);
        NetworkType networkType = NetworkTypeMapper.map(NetworkUtil.getNetworkType());
        Response response =
            preferencesApi
                .updatePreferredLanguages(
                    sessionIdProvider.getUserId(),
                    languages,
                    90807,
                    configApi.getGpid(),
                    networkType,
                    DeviceUtil.getDeviceId(glance.sdk.GlanceSdkRegistry.appContext),
                    optionalIdProvider != null ? optionalIdProvider.getRegion() : null,
                    apiKey)
                .execute();
        if (response.raw().isSuccessful()) {
          // Hash over the ordered array of the exact list that was sent. Reordering the same
          // languages gives a different value.
          configApi.setSentLanguagesHash(Objects.hash(preferredLanguages.toArray()));
        } else {
          // Captured before throwing so the catch block can pass the HTTP status to analytics.
          // Other failures pass null.
          responseCode = response.raw().code();
          throw new Exception(
              "Unsuccessful response : "
                  + response.raw().message()
                  + " - "
                  + response.raw().code());
        }
      } catch (Exception e) {
        Bundle reportingParams = new Bundle();
        if (languages != null) reportingParams.putString("preferredLanguages", languages);
        reportingParams.putString("exception", e.getMessage());
        // The bundle carries the exception message and, when join succeeded, the comma-joined
        // languages.
        analyticsReporter.trackNotifOpen(reportingParams, responseCode);
        throw new Exception("Unable to execute()", e);
      }
    }
  }

  @Override
  public TaskParams getTaskParams() {
    return taskParams;
  }
}
