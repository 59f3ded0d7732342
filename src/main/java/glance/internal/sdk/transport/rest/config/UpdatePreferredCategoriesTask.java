/*
 * Sends the user's preferred category ids to the config REST endpoint as one comma-joined string,
 * but only after the EULA is accepted and config has been updated at least once. On a successful
 * HTTP status it stores a hash of the sent list in ConfigApi. On an unsuccessful status or any
 * exception it reports the failure to the analytics sink and rethrows it wrapped, so the caller
 * sees execute fail. The collaborators are public fields that must be assigned before execute
 * runs, and getTaskParams returns whatever taskParams was set to.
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
import glance.internal.sdk.config.ConfigTransport;
import glance.internal.sdk.transport.rest.NetworkTypeMapper;
import glance.internal.sdk.transport.rest.api.model.NetworkType;

import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public final class UpdatePreferredCategoriesTask implements JobTask {
  public TaskParams taskParams;
  public ConfigRestApi preferencesApi;
  public String apiKey;
  public ConfigApi configApi;
  public ConfigTransport.CategoriesCallback categoriesCallback;
  public AnalyticsEventSink analyticsReporter;
  public RegionProvider optionalIdProvider;
  public glance.internal.sdk.commons.UserManager sessionIdProvider;

  /**
   * Puts a comma, with no space, between entries; sep is empty for the first entry, so there is no
   * leading comma. For example, ["a","b","c"] gives "a,b,c" and an empty list gives "".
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
    // Only configApi is checked up front. A null categoriesCallback, preferencesApi or
    // sessionIdProvider fails inside the try below, where it is reported to analytics and
    // rethrown.
    dagger.internal.Preconditions.checkNotNull(configApi, "ConfigApi should not be null");
    // If either condition fails, execute returns normally without sending anything or reporting
    // anything.
    if (configApi.isEulaAccepted() && configApi.getConfigLastUpdated() > 0) {
      Logger.debug("Executing UpdatePreferredCategoriesTask");
      String categories = null;
      // Locks on this task instance, so concurrent execute calls on the same object send their
      // requests one at a time.
      synchronized (this) {
        // Stays null unless the server answered with a non-success status, so analytics can tell
        // an HTTP error apart from a local or network failure.
        Integer responseCode = null;
        try {
          List<String> preferredCategories = categoriesCallback.getPreferredCategoryIds();
          Logger.debug("PreferredCategories : %s", preferredCategories);
          categories = join(preferredCategories);
          NetworkType networkType = NetworkTypeMapper.map(NetworkUtil.getNetworkType());
          Response response =
              preferencesApi
                  .updatePreferredCategories(
                      sessionIdProvider.getUserId(),
                      categories,
                      90807,
                      configApi.getGpid(),
                      networkType,
                      DeviceUtil.getDeviceId(glance.sdk.GlanceSdkRegistry.appContext),
                      optionalIdProvider != null ? optionalIdProvider.getRegion() : null,
                      apiKey)
                  .execute();
          Logger.debug("Response : %s", response);
          Logger.debug("Response body : %s", response.body());
          Logger.debug("Response message: %s", response.raw().message());
          if (response.raw().isSuccessful()) {
            // Objects.hash over the array depends on order, so ["a","b"] and ["b","a"] store
            // different values. The hash comes from the same list that was joined and sent.
            configApi.setSentCategoriesHash(Objects.hash(preferredCategories.toArray()));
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
          // categories is still null when the callback or join failed before it was assigned, and
          // then the key is left out of the bundle.
          if (categories != null) reportingParams.putString("preferredCategories", categories);
          reportingParams.putString("exception", e.getMessage());
          analyticsReporter.trackPreferredCategories(reportingParams, responseCode);
          // The original exception is kept as the cause.
          throw new Exception("Unable to execute()", e);
        }
      }
    }
  }

  @Override
  public TaskParams getTaskParams() {
    return taskParams;
  }
}
