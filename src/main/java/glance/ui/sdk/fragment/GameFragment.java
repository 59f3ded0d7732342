/*
 * Base for the game centre's tab pages. It turns tab selection and deselection into visit
 * analytics, games refetches and back-press handling. It also gives subclasses helpers to launch
 * native games, fire beacon URLs, swap the loader for the sections and fall back to the offline
 * page. onCreate injects dependencies, from the hosting BubblesActivity's component or from a
 * newly built one, and onViewCreated then takes activity-scoped view models from the injected
 * factory. Fields carry state between callbacks: onSelected stores the event source that
 * onDeselected and sendAdEvent later report, suppressVisit skips one visit's bookkeeping, and
 * autoRefresh decides whether leaving the tab refetches games.
 */
package glance.ui.sdk.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import glance.content.sdk.GlanceContentSdk;
import glance.content.sdk.model.domain.game.Game;
import glance.content.sdk.model.domain.game.GameCta;
import glance.ima.sdk.ImaVideoAd;
import glance.ima.sdk.ImaVideoAdError;
import glance.ima.sdk.ImaVideoAdEvent;
import glance.ima.sdk.ImaVideoAdListener;
import glance.content.sdk.model.Beacon;
import glance.internal.content.sdk.ContentInjectorHolder;
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.internal.content.sdk.beacons.BeaconData;
import glance.internal.content.sdk.beacons.BeaconMacroReplacer;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.job.NetworkChangeReceiver;
import glance.internal.sdk.commons.util.CollectionUtils;
import glance.internal.sdk.commons.util.JsonSerializer;
import glance.render.sdk.InterimScreenHelper;
import glance.render.sdk.RecursiveScreenHelper;
import glance.render.sdk.config.ConfigValues;
import glance.sdk.BeaconDataPopulator;
import glance.sdk.GlanceSdkRegistry;
import glance.sdk.GameRepositoryImpl;
import glance.sdk.analytics.eventbus.di.AnalyticsComponentHolder;
import glance.internal.content.sdk.analytics.gaming.WebGameEvent;
import glance.sdk.analytics.eventbus.events.impression.TabLoadData;
import glance.sdk.commons.BottomBarVisibilityListener;
import glance.sdk.commons.TabFragment;
import glance.ui.sdk.IntentLauncher;
import glance.ui.sdk.GameTabVisitEventExtras;
import glance.ui.sdk.SdkInjector;
import glance.ui.sdk.ViewIds;
import com.selrofen.home.domain.HomeState;
import glance.ui.sdk.bubbles.di.modules.BubbleModule;
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent;
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel;
import glance.ui.sdk.bubbles.viewmodels.ChildLockViewModel;
import glance.ui.sdk.bubbles.viewmodels.GamesViewModel;
import glance.ui.sdk.bubbles.views.BubblesActivity;
import glance.ui.sdk.utils.CoroutineHelper;
import glance.ui.sdk.utils.ToastText;
import glance.ui.sdk.view.NativeGameCardLayout;

import com.selrofen.base.ui.viewModels.UserViewModel;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public abstract class GameFragment extends TabFragment implements ImaVideoAdListener {

  public ViewGroup progressBar;
  public GamesViewModel bubblesViewModel;
  public OnBackPressedDispatcher backPressedDispatcher;
  /**
   * Created enabled; onSelected enables it on a counted visit and onDeselected disables it unless
   * suppressed. When shouldInterceptBack agrees, it disables itself before re-dispatching, so the
   * press goes to the next callback or the activity default instead of looping back here. It then
   * stays off until the next counted selection; otherwise the press is swallowed.
   */
  public final OnBackPressedCallback backCallback =
      new OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
          if (shouldInterceptBack()) {
            setEnabled(false);
            if (backPressedDispatcher != null) {
              backPressedDispatcher.onBackPressed();
            }
          }
        }
      };
  @Nullable
  public TextView progressText;
  @Inject
  ViewModelProvider.Factory viewModelFactory;
  /**
   * Set in onAttach and cleared in both onDetach and onDestroy.
   */
  public Context context;
  @Inject
  RecursiveScreenHelper webRenderer;
  @Inject
  InterimScreenHelper renderHelper;
  @Inject
  ConfigValues config;
  /**
   * Set only under BubblesActivity; while null, visits go untracked and sourceLabel keeps its last
   * value.
   */
  public UserViewModel visitViewModel;
  public TabLoadData tabLoadData;
  public HomeState homeBinding;
  public BubbleViewModel bubbleViewModel;
  /**
   * onDeselected calls it without a null check whenever needsTabUnload is pending.
   */
  public BottomBarVisibilityListener bottomBarListener;
  public String pendingSource;
  /**
   * Zeroed at a counted selection, then stamped with the time by a global-scope job, so it may
   * briefly read 0.
   */
  public long lastVisitTime;
  public boolean needsReload;
  public String sourceLabel = "source_ls";
  /**
   * The retry listener turns this off so that leaving the tab does not refetch again.
   */
  public boolean autoRefresh = true;
  /**
   * Every selection clears it, so it affects one deselection and at most one selection.
   */
  public boolean suppressVisit = false;
  public boolean needsTabUnload = false;
  public Long lastResumeTime = System.currentTimeMillis();
  /** A game centre page's sections (OfflineGameFragment), laid out in the config's order, and its loader. */
  public ViewGroup sectionsLayout;
  public List<String> sectionOrder;
  public ViewGroup progressBarLayout;
  public NativeGameCardLayout nativeGamesLayout;
  /** The page's connectivity receiver while resumed (pauseUpdates unregisters it). */
  public NetworkChangeReceiver networkReceiver;
  /**
   * Set in onAttach: true when the smallest width is at least 600dp, so 720 gives true and 411
   * false.
   */
  public boolean isTablet;
  /**
   * Set by launchNativeGame only once there is an intent to start.
   */
  public boolean gameLaunched;
  /** Whether games are stored to play offline (the online page's play-offline action and coach mark). */
  public Boolean isOfflineAvailable;
  /** The game centre's IMA video ad and this page as its (weakly held) listener. */
  public ImaVideoAd imaVideoAd;
  public final Reference<ImaVideoAdListener> adListenerRef = new WeakReference<>(this);

  public GameFragment(int id) {
    super(id);
  }

  /**
   * For each beacon, this fills fresh beacon data from BeaconDataPopulator and sets type as the
   * glance id and source as the impression id. It then replaces the macros in the URL and fires
   * it. An empty list returns at once; a failing beacon is logged with its URL and the loop goes
   * on.
   */
  public static void fireBeaconUrls(String type, String source, List<Beacon> beacons) {
    if (CollectionUtils.isEmpty(beacons)) {
      return;
    }
    for (Beacon beacon : beacons) {
      String item = beacon.getUrl();
      try {
        BeaconData.Builder dataBuilder = new BeaconData.Builder();
        BeaconDataPopulator.populateBeacon(dataBuilder);
        BeaconData beaconData = dataBuilder.data;
        beaconData.glanceId = type;
        beaconData.impressionId = source;
        // Whatever this throws is caught below like any other beacon failure.
        GlanceContentSdk.checkInitialized();
        GlanceContentSdk.beaconManager.fireUrlBeacon(BeaconMacroReplacer.replaceMacros(beaconData, item));
      } catch (Exception e) {
        Logger.error(e, "Exception in fireBeaconUrls with url : %s", item);
      }
    }
  }

  /**
   * Installed: a non-empty scheme gives an ACTION_VIEW intent on it in a new task, else the
   * package's launch intent; either one gets an analytics bundle with trigger gameNativeLaunch.
   * Not installed: an empty scheme gives null, else an intent with the custom action on the
   * scheme, trigger gameNativeInstall and, when non-null, the page source as extra. For example,
   * installed with an empty scheme and package a.b returns the package manager's launch intent,
   * which may be null.
   */
  public static Intent buildGameIntent(
      Context context,
      String appInstallScheme,
      String appPackageName,
      boolean isAppInstalled,
      String pageSource,
      String pageName) {
    Intent intent = null;
    try {
      if (isAppInstalled) {
        if (!TextUtils.isEmpty(appInstallScheme)) {
          intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appInstallScheme));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (!TextUtils.isEmpty(appPackageName)) {
          PackageManager pm = context.getPackageManager();
          if (pm != null) {
            // No new-task flag is set on this launch intent, unlike on the scheme path.
            intent = pm.getLaunchIntentForPackage(appPackageName);
          }
        }
        if (intent != null) {
          Bundle extras = IntentLauncher.createUnlockBundle(pageSource, pageName);
          extras.putString("intentTrigger", "gameNativeLaunch");
          intent.putExtra("analytics_bundle", extras);
        }
      } else {
        if (TextUtils.isEmpty(appInstallScheme)) {
          return null;
        }
        Intent installIntent = new Intent("glance.action.native.game.oci", Uri.parse(appInstallScheme));
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(pageSource != null){
          installIntent.putExtra("source", pageSource);
        }
        Bundle extras = IntentLauncher.createUnlockBundle(pageSource, pageName);
        extras.putString("intentTrigger", "gameNativeInstall");
        installIntent.putExtra("analytics_bundle", extras);
        intent = installIntent;
      }
    } catch (Exception e) {
      // do nothing
    }
    // After a caught exception this is whatever was built so far, possibly null or without the
    // analytics bundle.
    return intent;
  }

  /**
   * When suppressVisit is false, this shows the bottom bar once if needsTabUnload is set, and
   * tracks the session id and tab load data as JSON when visitViewModel exists. It then refetches
   * games if autoRefresh is set and disables the back callback. onScreenHidden runs either way.
   */
  @Override
  public void onDeselected() {
    if (!suppressVisit) {
      if (needsTabUnload) {
        bottomBarListener.showBottomBar();
        needsTabUnload = false;
      }
      if (visitViewModel != null) {
        String analytics =
            JsonSerializer.getGson(true).toJson(
                new GameTabVisitEventExtras(visitViewModel.getAnalytics().getSessionId(), tabLoadData));
        // Snapshot, so the job reports this deselection's source even if onSelected changes the
        // field first.
        String source = sourceLabel;
        CoroutineHelper.launchWithGlobalScope(() -> new GameRepositoryImpl().trackWebGameEvent(new WebGameEvent(source, analytics)));
      }
      if (autoRefresh) {
        CoroutineHelper.launchWithGlobalScope(() -> new ForceFetchTask().run());
      }
      backCallback.setEnabled(false);
    }
    onScreenHidden();
  }

  /**
   * A visit counts when suppressVisit is false, or even when true if the event helper's lastUsed
   * is 0. A counted visit zeroes lastVisitTime, refetches when needsReload is set, stamps the
   * visit time in a job and enables the back callback. Every selection then records
   * lastResumeTime, clears suppressVisit, reads the event source when visitViewModel exists and
   * calls onScreenShown.
   */
  @Override
  public void onSelected() {
    if (!suppressVisit || ((SdkAnalyticsLogger) GlanceSdkRegistry.getContentSession()).getEventHelper().lastUsed == 0L) {
      lastVisitTime = 0L;
      if (needsReload) {
        CoroutineHelper.launchWithGlobalScope(() -> new ForceFetchTask().run());
      }
      CoroutineHelper.launchWithGlobalScope(() -> lastVisitTime = System.currentTimeMillis());
      backCallback.setEnabled(true);
    }
    lastResumeTime = System.currentTimeMillis();
    suppressVisit = false;
    if (visitViewModel != null) {
      // Set after the visit logic; this is the source that the next deselection and ad events
      // report.
      sourceLabel = visitViewModel.getAnalytics().getEventSource();
    }
    onScreenShown();
  }

  /** The tab's first selection: nothing more than any selection for a game centre page. */
  @Override
  public void onFirstSelected() {
  }

  /** The page shown (its tab selected). */
  public void onScreenShown() {
  }

  /** The page hidden (its tab deselected). */
  public void onScreenHidden() {
  }

  /**
   * This base page ignores ad errors and ad events.
   */
  @Override
  public void onAdError(ImaVideoAdError imaAdError) {
  }

  @Override
  public void onAdEvent(ImaVideoAdEvent imaAdEvent) {
  }

  /** An ad's event, tracked as a game centre event of its placement. */
  public void sendAdEvent(String event) {
    String source = sourceLabel;
    CoroutineHelper.launchWithGlobalScope(() -> new GameRepositoryImpl().trackWebGameEvent(new WebGameEvent(source, event)));
  }

  /** The games fetched again where none is stored (as a visit does). */
  public void refreshGames() {
    CoroutineHelper.launchWithGlobalScope(() -> new ForceFetchTask().run());
  }

  /** The loader with its text, then, after the delay, the offline game centre in this page's place. */
  public void startLoading(int textId, long delayMs) {
    showContent(false);
    if (progressText != null) progressText.setText(textId);
    // Without a sections layout nothing is scheduled, and the loader stays.
    if (sectionsLayout != null) sectionsLayout.postDelayed(() -> {
      // isAdded skips the swap once the page is detached, where getParentFragmentManager throws;
      // getId() is the container this page fills.
      if (isAdded()) getParentFragmentManager().beginTransaction().replace(getId(), new OfflineGameFragment()).commit();
    }, delayMs);
  }

  /** A native game's app opened where installed, else its install (buildGameIntent). */
  public void launchNativeGame(Game game) {
    if (game.getNativeGameMeta() == null || game.getNativeGameMeta().getNativeAppMeta() == null) return;
    String packageName = game.getNativeGameMeta().getNativeAppMeta().getPackageName();
    // A launch intent for the package counts as installed, which picks the launch rather than the
    // install call to action.
    boolean installed = requireContext().getPackageManager().getLaunchIntentForPackage(packageName) != null;
    GameCta cta = installed ? game.getNativeGameMeta().getLaunchCta() : game.getNativeGameMeta().getInstallCta();
    // A missing call to action passes a null scheme: when installed this falls back to the
    // package's launch intent, when not installed it yields null and nothing starts.
    Intent intent = buildGameIntent(requireContext(), cta != null ? cta.getUrl() : null, packageName, installed, "native", game.getName());
    if (intent != null) {
      gameLaunched = true;
      startActivity(intent);
    }
  }

  /** The sections shown and the loader hidden, or the other way round. */
  public void showContent(boolean show) {
    if (sectionsLayout != null) sectionsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    if (progressBarLayout != null) progressBarLayout.setVisibility(show ? View.GONE : View.VISIBLE);
  }

  /** The page stops following the connection until it resumes. */
  public void pauseUpdates() {
    if (networkReceiver != null) {
      networkReceiver.unregister();
      // Nulled so that a second call does nothing.
      networkReceiver = null;
    }
  }

  /** A message in the page's message line; a tap on it runs the action where one is given. */
  public void showMessage(View parent, int messageId, int actionId, View.OnClickListener action) {
    // Looks in the parent first, then in this page's view; if neither has the view, the message is
    // dropped.
    ToastText toastText = parent != null ? parent.findViewById(ViewIds.toast_text_main) : null;
    if (toastText == null && getView() != null) toastText = getView().findViewById(ViewIds.toast_text_main);
    if (toastText == null) return;
    toastText.show(getString(messageId));
    // An actionId of -1 removes any earlier tap action.
    toastText.setOnClickListener(actionId != -1 ? action : null);
  }

  /**
   * An override returning false makes the enabled callback swallow back presses.
   */
  public boolean shouldInterceptBack() {
    return true;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    isTablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Either path fills the injected fields before onViewCreated reads viewModelFactory: the
    // hosting BubblesActivity's component, or a new one built from the SDK's injector holders.
    if (getActivity() instanceof BubblesActivity) {
      ((DaggerBubbleComponent.BubbleComponentImpl) ((BubblesActivity) getActivity()).getComponent()).injectGame(this);
    } else {
      DaggerBubbleComponent.builder()
          .bubbleModule(new BubbleModule(requireActivity().getApplication(), requireActivity()))
          .contentModule(ContentInjectorHolder.getInjector())
          .appModule(SdkInjector.getInjector())
          .analyticsModule(AnalyticsComponentHolder.getComponent())
          .build()
          .injectGame(this);
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    this.context = null;
  }

  @Override
  public void onDestroyView() {
    // Cleared before super; the retry listener shows progress only while this is non-null.
    homeBinding = null;
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    this.context = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registered on each resume, replacing any earlier registration, with this fragment as
    // lifecycle owner. The dispatcher drops the callback when the fragment is destroyed.
    backPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
    backCallback.remove();
    backPressedDispatcher.addCallback(this, backCallback);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Activity-scoped, so all pages of one activity share one instance; a null factory leaves
    // these unset.
    if (viewModelFactory != null) {
      bubblesViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
          .get(GamesViewModel.class);
    }
    if (viewModelFactory != null && requireActivity() instanceof BubblesActivity) {
      final ChildLockViewModel lockViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
          .get(ChildLockViewModel.class);
      bubbleViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
          .get(BubbleViewModel.class);
      visitViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(UserViewModel.class);
    }
  }
}
