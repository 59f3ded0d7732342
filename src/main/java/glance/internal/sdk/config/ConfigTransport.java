package glance.internal.sdk.config;

import glance.internal.sdk.commons.RegionProvider;

import java.util.List;

/**
 * Sends config and user-profile changes to the backend and fetches config from it. Results come
 * back through the callbacks registered by the SDK.
 */
public interface ConfigTransport {

  interface GlanceCallback {
    void onConfigFetched(GlanceConfig config);
  }

  interface UiCallback {
    void onConfigFetched(UiConfig uiConfig);
  }

  interface ActivationConfigCallback {
    void onReactivationRibbonConfigFetched(RibbonConfig ribbonConfig);

    void onActivationRibbonConfigFetched(RibbonConfig ribbonConfig);

    void onLocalNotificationConfigFetched(LocalNotificationConfig localNotificationConfig);
  }

  interface LanguagesCallback {
    List<String> getPreferredLanguageIds();
  }

  interface CategoriesCallback {
    List<String> getPreferredCategoryIds();
  }

  void fetchActivationConfig(ActivationConfigCallback callback);

  /** Fetches the SDK config; the callback receives it. */
  void fetchConfig(GlanceCallback callback);

  void sendFcmToken(String token);

  void setRegionResolver(RegionProvider regionProvider);

  /** Keeps the type (-1 any network, else Wi-Fi only) and sends it to the backend. */
  void setPreferredNetworkType(int networkType);

  /** Sends the language ids the callback gives (the user's subscribed languages). */
  void updatePreferredLanguages(LanguagesCallback callback);

  /** Sends the category ids the callback gives (the user's subscribed categories). */
  void updatePreferredCategories(CategoriesCallback callback);

  void resetConfigRefreshInterval();

  void syncUserData();

  void sendAgeData();

  void sendGenderData();

  void sendUserFieldsStatuses(boolean tappableTaglineEnabled, String lockscreenState, String systemUiVersion);
}
