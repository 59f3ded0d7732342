/*
 * Shows the languages preference screen. onCreate tags the intent with the screen name and title,
 * inflates the profile layout, and after SDK init injects members and loads languages.
 * loadLanguages stores every language id in config and the available ids in selectedLanguages.
 * onStart and onStop time the visit for a LanguagesCloseTask, and finish plays a left-to-right
 * slide.
 */
package glance.ui.sdk.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import glance.internal.sdk.commons.Logger;
import glance.render.sdk.config.ConfigValues;
import glance.ui.sdk.AnimRes;
import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.StringResources;
import glance.ui.sdk.model.LanguageRegistry;
import glance.ui.sdk.utils.CoroutineHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class LanguagesActivity extends ThemeBasedPreferencesActivity
{
  public static final int DEFAULT_VALUE = 0;
  /**
   * Empty until loadLanguages replaces it with the registry's available ids.
   */
  public HashSet<String> selectedLanguages;
  @Inject
  ViewModelProvider.Factory viewModelFactory;
  public LanguageRegistry languageModel;

  @Inject
  ConfigValues config;
  public long startTime;

  public LanguagesActivity()
  {
    selectedLanguages = new HashSet <>();
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState)
  {
    getIntent().putExtra("screenName", "Languages");
    getIntent().putExtra("screenTitle", getResources().getString(StringResources.glance_menu_title_languages));

    setCanHandleAsyncInit(true);
    super.onCreate(null);
    setContentView(LayoutIds.activity_highlights_profile);
    performOnSdkInit(() -> {
      // Injection must come first, since loadLanguages reads viewModelFactory and config.
      new LanguagesActivityInjector().injectMembers(this);
      loadLanguages(this);
    });
  }

  public static void loadLanguages(LanguagesActivity activity) {
    // Without an injected factory nothing loads, and languageModel stays null.
    if (activity.viewModelFactory != null) {
      LanguageRegistry registry = new LanguageRegistry();
      activity.languageModel = registry;

      ArrayList languageList = registry.languageItems;
      // Loads only when the registry's list is null or empty.
      if (languageList == null || languageList.isEmpty()) {
        registry.loadLanguages();
      }

      Set<String> allLanguageIds = registry.languageIds;
      activity.config.setLanguageIds(allLanguageIds);
      activity.selectedLanguages = activity.languageModel.getAvailableLanguageIds();

    }
  }

  @Override
  public final void finish()
  {
    super.finish();
    overridePendingTransition(AnimRes.slide_in_ltr, AnimRes.slide_out_ltr);
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    startTime = System.currentTimeMillis();
  }

  @Override
  public final void onStop()
  {
    try
    {
      // Elapsed milliseconds since onStart. Any exception while scheduling the task is logged, and
      // super.onStop still runs.
      long timeSpent = System.currentTimeMillis() - startTime;
      CoroutineHelper.launchWithGlobalScope(
          new LanguagesCloseTask(
              this,
              timeSpent
          )
      );
    }
    catch (Exception e)
    {
      Logger.warn(e, "Exception in onStop");
    }
    super.onStop();
  }

  public final Bundle buildSourceExtras()
  {
    Bundle bundle = new Bundle();
    // Copies "source" only when the intent carries it; otherwise the bundle is empty.
    if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("source")) {
      bundle.putString("source", getIntent().getExtras().getString("source"));
    }
    return bundle;
  }
}
