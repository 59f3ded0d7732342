/*
 * Records a languageActivityClosed analytics event when the languages screen closes, carrying how
 * long it was open and whether the language subscriptions changed. Nothing is sent while the SDK
 * is not initialized.
 */
package glance.ui.sdk.activity;

import android.os.Bundle;

import glance.sdk.GlanceController;
import glance.sdk.GlanceSdkRegistry;
import glance.ui.sdk.model.LanguageRegistry;
import glance.ui.sdk.utils.VoidTask;

public final class LanguagesCloseTask implements VoidTask {
  public final long duration;
  public final LanguagesActivity languagesActivity;

  public LanguagesCloseTask(LanguagesActivity languagesActivity, long duration) {
    this.languagesActivity = languagesActivity;
    this.duration = duration;
  }

  @Override
  public final void run() {
    LanguagesActivity activity = this.languagesActivity;
    if (GlanceSdkRegistry.isInitialized()) {
      LanguageRegistry registry = activity.languageModel;
      boolean subscriptionsChanged;
      if (registry == null) {
        subscriptionsChanged = false;
      } else {
        // Changed is true when the registry's available language ids are not equal to the
        // activity's selected languages. Only then is the config flag written, and its value is
        // then always true. With no registry the event reports no change.
        subscriptionsChanged = !registry.getAvailableLanguageIds().equals(activity.selectedLanguages);
        if (subscriptionsChanged) {
          activity.config.setLanguageInteracted(subscriptionsChanged);
        }
      }
      Bundle bundle = activity.buildSourceExtras();
      bundle.putBoolean("subscriptionsChanged", subscriptionsChanged);
      bundle.putLong("duration", duration);
      ((GlanceController) GlanceSdkRegistry.getGlanceSdk()).getAnalytics()
          .trackEvent(System.currentTimeMillis(), bundle, "languageActivityClosed");
    }
  }
}
