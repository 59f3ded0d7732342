/*
 * Receives fetched UI configuration and spreads it over three sinks. A few values are written to
 * the shared app preferences held by the owning module, and a fixed set of flags is pushed into
 * the feature registry as named events. The whole config is then handed to
 * ConfigModule3.applyConfig together with the owner. Both collaborators are given once at
 * construction and kept in public final fields. A null config returns at once, so nothing is
 * cleared or applied in that case.
 */
package glance.render.sdk.config;

import glance.internal.sdk.config.ConfigTransport;
import glance.internal.sdk.config.UiConfig;
import glance.sdk.feature_registry.FeatureOptionsKt;
import glance.sdk.feature_registry.FeatureRegistry;


public final class ConfigUiCallback implements ConfigTransport.UiCallback {
  public final ConfigModule3 owner;
  public final FeatureRegistry featureRegistry;

  public ConfigUiCallback(ConfigModule3 owner, FeatureRegistry featureRegistry) {
    this.owner = owner;
    this.featureRegistry = featureRegistry;
  }

  @Override
  public final void onConfigFetched(UiConfig uiConfig) {
    if (uiConfig == null) {
      return;
    }
    // The keyboard flag is written only when present, so a null leaves the last stored value in
    // place. The two keys below differ: a null there removes the stored entry, so the key then
    // reads as absent.
    if (uiConfig.isKeyboardAllowed() != null) {
      // apply() updates the in-memory preferences at once and writes to disk in the background,
      // and each key here is its own separate edit.
      owner.generalPrefs.preferences.edit().putBoolean("glance.webview.keyboard.allowed", uiConfig.isKeyboardAllowed()).apply();
    }
    String shareAppPackageName = uiConfig.getShareAppPackageName();
    AppPreferences appPreferences = owner.generalPrefs;
    if (shareAppPackageName != null) {
      appPreferences.preferences.edit().putString("glance.share.app.package.name", shareAppPackageName).apply();
    } else {
      appPreferences.preferences.edit().remove("glance.share.app.package.name").apply();
    }
    Boolean webViewGmaRegisterEnabled = uiConfig.getWebViewGmaRegisterEnabled();
    AppPreferences appPreferences2 = owner.generalPrefs;
    if (webViewGmaRegisterEnabled == null) {
      appPreferences2.preferences.edit().remove("glance.gma.register.webview.api.enable").apply();
    } else {
      appPreferences2.preferences.edit().putBoolean("glance.gma.register.webview.api.enable", webViewGmaRegisterEnabled).apply();
    }
    FeatureRegistry featureRegistry = this.featureRegistry;
    // Every flag below is sent on each fetch whatever its value; how a null getter result turns
    // into an option is decided by toBooleanOption.
    featureRegistry.applyEvent("glance.pocket.mode.enabled", FeatureOptionsKt.toBooleanOption(uiConfig.isPocketModeEnabled()));
    featureRegistry.applyEvent("glance.silent.mode.enabled", FeatureOptionsKt.toBooleanOption(uiConfig.isSilentModeEnabled()));
    featureRegistry.applyEvent("glance.tappable.ribbon", FeatureOptionsKt.toBooleanOption(uiConfig.isRibbonTappable()));
    featureRegistry.applyEvent("glance.feature.diagnostic.activity", FeatureOptionsKt.toBooleanOption(uiConfig.isDiagnosticActivityEnabled()));
    featureRegistry.applyEvent("glance.profile.icon.enabled", FeatureOptionsKt.toBooleanOption(uiConfig.isProfileIconEnabled()));
    featureRegistry.applyEvent("glance.ob.enabled", FeatureOptionsKt.toBooleanOption(uiConfig.isOnboardingFlowEnabled()));
    featureRegistry.applyEvent("swipe.up.tap.enabled", FeatureOptionsKt.toBooleanOption(uiConfig.isSwipeUpTapEnabled()));
    featureRegistry.applyEvent("article.native.summary.title.clickable", FeatureOptionsKt.toBooleanOption(uiConfig.isArticleNativeTitleSummaryClickable()));
    featureRegistry.applyEvent("lazy.load.web.tab.url", FeatureOptionsKt.toBooleanOption(uiConfig.isLazyLoadWebTabUrlEnabled()));
    featureRegistry.applyEvent("chrome.browser.disabled", FeatureOptionsKt.toBooleanOption(uiConfig.isChromeBrowserDisabled()));
    featureRegistry.applyEvent("glance.tab.deeplink.unlock.enabled", FeatureOptionsKt.toBooleanOption(uiConfig.isTabDeeplinkUnlockEnabled()));
    featureRegistry.applyEvent("glance.sponsored.creative.clickable", FeatureOptionsKt.toBooleanOption(uiConfig.isSponsoredCreativeClickable()));
    featureRegistry.applyEvent("glance.rtf.flow.enabled", FeatureOptionsKt.toBooleanOption(uiConfig.isRtfFlowEnabled()));
    // Runs last, so anything applyConfig reads from these preferences or registry events already
    // sees this fetch's values.
    ConfigModule3.applyConfig(owner, uiConfig);
  }
}
