package glance.render.sdk.config;

import glance.internal.sdk.config.ConfigTransport;
import glance.internal.sdk.config.UiConfig;
import glance.render.sdk.utils.WebUtils;
import glance.sdk.feature_registry.FeatureOptionsKt;
import glance.sdk.feature_registry.FeatureRegistry;

import java.util.HashMap;

public final class ConfigUiCallback implements ConfigTransport.UiCallback {
  public final ConfigModule owner;
  public final FeatureRegistry featureRegistry;

  public ConfigUiCallback(ConfigModule owner, FeatureRegistry featureRegistry) {
    this.owner = owner;
    this.featureRegistry = featureRegistry;
  }

  @Override
  public final void onConfigFetched(UiConfig uiConfig) {
    // A null config changes nothing: no preference, feature event or cache is touched.
    if (uiConfig == null) {
      return;
    }
    // Only written when present, so an absent keyboard flag keeps the last stored value.
    if (uiConfig.isKeyboardAllowed() != null) {
      androidx.compose.ui.graphics.colorspace.o.c(owner.generalPrefs.preferences, "glance.webview.keyboard.allowed", uiConfig.isKeyboardAllowed());
    }
    String shareAppPackageName = uiConfig.getShareAppPackageName();
    AppPreferences appPreferences = owner.generalPrefs;
    // Unlike the keyboard flag, a missing package name removes the stored key instead of keeping
    // the old one.
    if (shareAppPackageName != null) {
      android.support.v4.media.session.a.l(appPreferences.preferences, "glance.share.app.package.name", shareAppPackageName);
    } else {
      androidx.appcompat.view.menu.d.o(appPreferences.preferences, "glance.share.app.package.name");
    }
    Boolean webViewGmaRegisterEnabled = uiConfig.getWebViewGmaRegisterEnabled();
    AppPreferences appPreferences2 = owner.generalPrefs;
    // A missing value removes the key, so the stored flag never outlives the config that set it.
    if (webViewGmaRegisterEnabled == null) {
      androidx.appcompat.view.menu.d.o(appPreferences2.preferences, "glance.gma.register.webview.api.enable");
    } else {
      androidx.compose.ui.graphics.colorspace.o.e(webViewGmaRegisterEnabled, appPreferences2.preferences.edit(), "glance.gma.register.webview.api.enable");
    }
    FeatureRegistry featureRegistry = this.featureRegistry;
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
    // Runs after the preferences and feature events above are written.
    ConfigModule.applyConfig(owner, uiConfig);
    WebUtils.INSTANCE.getClass();
    ((HashMap) WebUtils.cache$delegate.getValue()).clear();
  }
}
