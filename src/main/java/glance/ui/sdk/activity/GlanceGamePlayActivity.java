/*
 * Hosts a web game in a GameView. onCreate reads the game id, URI, referrer and meta from intent
 * extras, checks that the layout holds the required views, fixes the orientation, and defers
 * setUpGame until the SDK has initialised. setUpGame injects dependencies, finds the views, and
 * wires three JS bridges (unless disabled) and, optionally, the native keyboard. It then loads the
 * game with a populated beacon, passes in the meta and starts it. Lifecycle callbacks forward
 * pause, resume, focus and back events into the page as JS calls. As NativeKeyboardHost, the
 * activity lets the touch listener and keyboard bridge drive the LatinKeyboardView inside
 * keyboardContainer.
 */
package glance.ui.sdk.activity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.MobileAds;

import glance.internal.appinstall.sdk.AppInstallManager;
import glance.internal.content.sdk.ContentHost;
import glance.internal.content.sdk.ContentInjectorHolder;
import glance.internal.content.sdk.analytics.AnalyticsEventHub;
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.internal.content.sdk.analytics.gaming.GamingAnalyticsSession;
import glance.internal.content.sdk.beacons.BeaconData;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.BackgroundExecutors;
import glance.render.sdk.GameView;
import glance.render.sdk.GlanceWebView;
import glance.render.sdk.KeyboardHeightTask;
import glance.render.sdk.NativeKeyboardHost;
import glance.render.sdk.PostUnlockIntentHandler;
import glance.render.sdk.config.ConfigValues;
import glance.render.sdk.jsBridge.bridges.type.BasicJsBridge;
import glance.render.sdk.jsBridge.bridges.type.GameJsBridge;
import glance.render.sdk.jsBridge.bridges.type.TabJsBridge;
import glance.render.sdk.jsBridge.callback.JsBridgeCallback;
import glance.render.sdk.highlights.NativeKeyboardController;
import glance.render.sdk.jsBridge.configration.api.WebViewConfiguration;
import glance.render.sdk.jsBridge.configration.impl.WebViewConfigurationImpl;
import glance.render.sdk.jsBridge.params.impl.BasicJsParams;
import glance.render.sdk.jsBridge.params.impl.GameJsParams;
import glance.render.sdk.jsBridge.params.impl.InstallParams;
import glance.render.sdk.utils.ViewInsetsUtils;
import glance.render.sdk.utils.WebUrlChecker;
import glance.render.sdk.utils.WebUtils;
import glance.sdk.BeaconDataPopulator;
import glance.sdk.GlanceSdkRegistry;
import glance.sdk.analytics.eventbus.di.AnalyticsComponentHolder;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.SdkInjector;
import glance.ui.sdk.ViewIds;
import glance.ui.sdk.activity.home.EmptyBridgeCallback;
import glance.ui.sdk.activity.home.HomeController;
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent;
import glance.ui.sdk.bubbles.di.modules.BubbleModule;
import glance.ui.sdk.bubbles.keyboard.LatinKeyboardView;
import glance.ui.sdk.bubbles.viewmodels.ChildLockViewModel;
import glance.ui.sdk.fragment.GlanceFragment;
import glance.ui.sdk.utils.CoroutineHelper;
import glance.ui.sdk.utils.ToastText;
import glance.ui.sdk.webUi.KeyboardHighLightBridgeCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONObject;

public class GlanceGamePlayActivity extends LockScreenActivity implements NativeKeyboardHost
{
  /**
   * Static, so every instance of this activity in the process shares it. It starts false, is
   * posted true when a game loads and false in onDestroy. onStart observes it and onStop reads it
   * to decide whether to log leaving the foreground.
   */
  public static final MutableLiveData<Boolean> foregroundState = new MutableLiveData<>(false);
  public GameView gameView;
  public View rootView;
  public String gameId;
  public String gameUri;
  public String gameMeta;
  public GamingAnalyticsSession analytics;
  public String impressionId;
  public GameJsBridge jsBridge;

  public long lastEventTime = 0;
  /**
   * When true, the next back press goes to the page as backbuttonpressed() instead of closing the
   * activity; the flag clears after that one forwarded press.
   */
  public boolean waitingForBackButton = false;
  /**
   * From extra glance.game.nongamesession; when true, onStart and onStop return early, skipping
   * the foregroundState observer and the lastUsed stamp.
   */
  public boolean nonGameSession = false;
  /**
   * From extra glance.game.disablejsbridges; when true, setUpGame skips the keyboard bridge
   * callback, HomeController, AppInstallCallback and all three JS bridges, so those fields stay
   * null.
   */
  public boolean jsBridgesDisabled = false;

  @Inject
  public FeatureRegistry featureRegistry;
  @Inject
  public ViewModelProvider.Factory viewModelFactory;
  @Inject
  public ConfigValues config;

  public ChildLockViewModel childLockViewModel;
  /**
   * Set true the first time the page reports 100% progress after onResume, and never set back to
   * false here; it gates onFocus()/outOfFocus() so the page gets no focus events before it has
   * loaded.
   */
  public boolean hasFocus = false;
  /**
   * Non-null only when bridges are enabled and the game URI has enableNativeKeyboard=true; most
   * keyboard paths check it before acting, and onDestroy clears it.
   */
  public NativeKeyboardController nativeKeyboardCallback = null;
  public View keyboardContainer = null;
  public ToastText toastText = null;
  public LatinKeyboardView latinKeyboard = null;
  public WebViewConfiguration jsConfiguration = new WebViewConfigurationImpl();
  public WebViewLifecycleCallback unlockIntentCallback = null;
  public HomeController homeController;
  public AppInstallCallback appInstallCallback;

  public FrameLayout bannerAdContainer;
  /** The ad page playing over the game (a rewarded video); the rewarded ad's close dialog holds and resumes it. */
  public GlanceFragment activeFragment;

  /**
   * Routes the web view's input connection to the on-screen LatinKeyboardView so its key presses
   * reach the focused field; a no-op before setUpGame finds the view or after onDestroy clears it.
   */
  @Override
  public final void setInputConnection(InputConnection connection) {
    if (latinKeyboard != null) {
      latinKeyboard.setInputConnection(connection);
    }
  }

  @Override
  public final void setKeyboardVisible(boolean visible) {
    if (keyboardContainer != null) {
      keyboardContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @Override
  public final boolean isKeyboardVisible() {
    return keyboardContainer != null && keyboardContainer.getVisibility() == View.VISIBLE;
  }

  @Override
  public final NativeKeyboardController getHighlightsCallback(){
    return nativeKeyboardCallback;
  }

  @Override
  public final int getKeyboardHeight() {
    return keyboardContainer != null ? keyboardContainer.getHeight() : 0;
  }

  @Override
  public final void enableNumericKeyboard(boolean enable) {
    if (latinKeyboard != null) {
      latinKeyboard.setNumericKeyboard(enable);
    }
  }

  @Override
  public final void setHighlightsCallback(KeyboardHighLightBridgeCallBack callback) { this.nativeKeyboardCallback = callback;}

  @Override
  public final void configureWebView(WebView webView) {
    webView.postDelayed(new Runnable() {
      @Override
      public void run() {
        GlanceWebView gameView = (GlanceWebView) webView;
        InputConnection connection = gameView.onCreateInputConnection(new EditorInfo());
        setInputConnection(connection);
        setKeyboardVisible(true);
        sendKeyboardHeightToWebView(gameView);
      }
    }, 100);
  }

  @Override
  public final View.OnTouchListener getTouchListener() {
    return new TouchListener(this);
  }

  /**
   * Shared by all three bridges and the web view configuration. It reads gameView's current URL at
   * call time, so calling it after onDestroy nulls gameView throws.
   */
  public final JsBridgeCallback urlChecker = () -> WebUrlChecker.isTrustedUrl(gameView.getCurrentUrl());
  public String gameReferrer;


  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    setCanHandleAsyncInit(true);

    // Passing null means no saved instance state is restored, even after recreation.
    super.onCreate(null);

    gameId = getIntent().getStringExtra("glance.game.id");
    gameUri = getIntent().getStringExtra("glance.game.uri");
    gameReferrer = getIntent().getStringExtra("glance.game.referrer");
    gameMeta = getIntent().getStringExtra("glance.game.meta");

    // Inflates a copy only to check that banner_ad_container, container_ad_fragment and game_view
    // exist, in that order. If one is missing, id is left on it for the error message below.
    View view = getLayoutInflater().inflate(LayoutIds.activity_glance_game_play, null, false);
    int id = ViewIds.banner_ad_container;
    if (ViewBindings.findChildViewById(view, id) != null) {
      id = ViewIds.container_ad_fragment;
      if (ViewBindings.findChildViewById(view, id) != null) {
        id = ViewIds.game_view;
        if (ViewBindings.findChildViewById(view, id) != null) {
          setContentView((ConstraintLayout) view);

          nonGameSession = getIntent().getBooleanExtra("glance.game.nongamesession", false);
          jsBridgesDisabled = getIntent().getBooleanExtra("glance.game.disablejsbridges", false);
          // The content view is set again from the layout id, so findViewById in setUpGame
          // resolves against this second inflation.
          setContentView(LayoutIds.activity_glance_game_play);

          boolean isLandscape = getIntent().getBooleanExtra("glance.game.is.landscape", false);

          if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          }

          // Fields filled by setUpGame stay null until the SDK is up, so earlier lifecycle
          // callbacks find them null and their null checks skip the work.
          performOnSdkInit(() -> setUpGame(this));
          return;
        }
      }
    }
    // Reached only when a required view is missing; id names the first one not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Injection comes first because viewModelFactory, featureRegistry and config are used further
   * down. Views are looked up on the activity, and everything that touches the game is skipped
   * when game_view is absent.
   */
  public static void setUpGame(GlanceGamePlayActivity activity) {
    DaggerBubbleComponent.builder()
        .bubbleModule(new BubbleModule(activity.getApplication(), activity))
        .contentModule(ContentInjectorHolder.getInjector())
        .appModule(SdkInjector.getInjector())
        .analyticsModule(AnalyticsComponentHolder.getComponent())
        .build().inject(activity);

    activity.childLockViewModel = new ViewModelProvider(activity, activity.viewModelFactory).get(ChildLockViewModel.class);

    activity.gameView = activity.findViewById(ViewIds.game_view);
    activity.rootView = activity.findViewById(ViewIds.root_view);
    activity.bannerAdContainer = activity.findViewById(ViewIds.banner_ad_container);
    // The cast requires the content session to be an SdkAnalyticsLogger; any other type throws
    // ClassCastException here.
    activity.analytics = ((SdkAnalyticsLogger) GlanceSdkRegistry.getContentSession()).getEventHelper();

    ContentHost configStore = (ContentHost) GlanceSdkRegistry.getConfigStore();
    boolean shouldRegisterGMAWebViewApi = configStore.config.isGmaWebViewApiEnabled();

    if (shouldRegisterGMAWebViewApi && activity.gameView != null) {
      Logger.debug("Enabling GMA webView API");
      activity.attemptRegisterWebView();
    }

    activity.keyboardContainer = activity.findViewById(ViewIds.keyboard);
    activity.toastText = activity.findViewById(ViewIds.toast_text);
    activity.latinKeyboard = activity.findViewById(ViewIds.keyboardView);

    // One callback instance is shared by GameJsParams and the game view's own callback.
    GameBridgeCallback gameBridgeCallback = new GameBridgeCallback(activity);

    if (activity.gameView != null) {

      if(!activity.jsBridgesDisabled) {
        // the native keyboard is used only when the flag is set
        boolean keyboardQueryReadable;
        try {
          // A missing parameter, a null URI or a parse error all give false. parseBoolean accepts
          // only "true" in any case, so enableNativeKeyboard=TRUE enables it but
          // enableNativeKeyboard=1 does not.
          Uri uri = Uri.parse(activity.gameUri);
          keyboardQueryReadable = Boolean.parseBoolean(uri.getQueryParameter("enableNativeKeyboard"));
        } catch (Exception e) {
          keyboardQueryReadable = false;
        }
        if (keyboardQueryReadable) {
          // The game view is held weakly, so this callback does not keep it alive.
          activity.nativeKeyboardCallback = new KeyboardHighLightBridgeCallBack(new WeakReference<>(activity.gameView), activity);
        }

        activity.homeController = new HomeController(activity, null);
        activity.appInstallCallback = new AppInstallCallback(activity);

        BasicJsParams basicParams = new BasicJsParams(
            activity.gameId,
            new UnlockLaunchCallback(activity),
            activity.urlChecker
        );

        GameJsParams gameParams = new GameJsParams(
            activity.gameId,
            activity.analytics,
            gameBridgeCallback,
            new UnlockLaunchCallback(activity),
            activity.urlChecker,
            activity.nativeKeyboardCallback,
            BackgroundExecutors.workerPool
        );

        InstallParams installParams = new InstallParams(
            activity.gameId,
            activity.analytics,
            new EmptyBridgeCallback(activity.homeController),
            activity.appInstallCallback,
            activity.urlChecker
        );

        // Bridge order is basic, game, tab; the game bridge is also kept in jsBridge while it is
        // added.
        ArrayList bridges = new ArrayList<>();
        bridges.add(new BasicJsBridge(basicParams));
        bridges.add(activity.jsBridge = new GameJsBridge(gameParams));
        bridges.add(new TabJsBridge(installParams));

        activity.jsConfiguration.configure(activity.gameView, bridges, activity.urlChecker);
      }

      // Set whether or not bridges are disabled.
      activity.gameView.setGameViewCallBack(gameBridgeCallback);

      // the native keyboard is used only when the flag is set
      boolean keyboardQueryReadable;
      try {
        Uri uri = Uri.parse(activity.gameUri);
        keyboardQueryReadable = Boolean.parseBoolean(uri.getQueryParameter("enableNativeKeyboard"));
      } catch (Exception e) {
        keyboardQueryReadable = false;
      }

      // With bridges disabled this still installs the touch listener, but nativeKeyboardCallback
      // stays null. Only TouchListener's edit-text branch then acts, and no height report is sent.
      if (keyboardQueryReadable) {
        activity.gameView.setOnTouchListener(activity.getTouchListener());
        activity.gameView.setKeyboardHost(activity);
      }

      // Fills shared beacon fields first, then overrides glanceId and impressionId with this
      // game's values.
      BeaconData.Builder beaconDataBuilder = new BeaconData.Builder();
      BeaconDataPopulator.populateBeacon(beaconDataBuilder);
      BeaconData beaconData = beaconDataBuilder.data;
      beaconData.glanceId = activity.gameId;
      beaconData.impressionId = activity.analytics.getImpressionId(activity.gameId);

      activity.gameView.loadGame(activity.gameUri, false, beaconData, activity.featureRegistry, activity.config, "game_play");
      // gameMeta is inserted as raw script text. For example, meta {"a":1} becomes
      // gamemeta({"a":1}), and a missing extra becomes gamemeta(null).
      activity.gameView.evaluateJs("gamemeta(" + activity.gameMeta + ")");
      activity.gameView.start();

      // postValue delivers on the main thread later, so observers do not see true synchronously.
      foregroundState.postValue(true);
      WebUtils.attach(activity.gameView);
    }

    // onResume registers whatever value this field holds, which is null if onResume ran before
    // this line.
    activity.unlockIntentCallback = new WebViewLifecycleCallback(activity);

    ViewInsetsUtils.INSTANCE.applyInsetsListenerRecursively(activity.rootView);
  }

  /**
   * Any exception from registration is logged and swallowed, so the game still loads.
   */
  private void attemptRegisterWebView() {
    try {
      MobileAds.registerWebView(gameView);
    }catch (Exception e) {
      Logger.error(e, "ErrorRegisteringWebViewWithGma : GAMES");
    }
  }

  /**
   * Set only in onBackPressed's exit branch. onStop then skips the lastUsed stamp, and onDestroy
   * resets it.
   */
  public boolean exiting = false;

  @Override
  public void sendKeyboardHeightToWebView(View webView) {
    if(nativeKeyboardCallback != null && webView != null) {
      webView.postDelayed(new KeyboardHeightTask(this), 100);
    }
  }
  @Override
  public final void onBackPressed() {

    if (nativeKeyboardCallback != null && nativeKeyboardCallback.isNativeKeyboardOpen()) {
      gameView.goBack();
    }else if(waitingForBackButton) {
      gameView.evaluateJs("" + "backbuttonpressed()" + "", null);
      waitingForBackButton = false;
    } else {
      exiting = true;
      super.onBackPressed();
    }
  }

  @Override
  public final void onDestroy()
  {
    if (gameView != null) {
      if(gameView.attachListener != null){
        gameView.removeOnAttachStateChangeListener(gameView.attachListener);
      }
      gameView.release();
    }
    PostUnlockIntentHandler postUnlockIntentHandler = PostUnlockIntentHandler.getInstance();
    postUnlockIntentHandler.setUnlockListener(null);
    kotlinx.coroutines.DisposableHandle asyncTaskScheduler = postUnlockIntentHandler.pendingUnlock;
    if (asyncTaskScheduler != null) {
      asyncTaskScheduler.dispose();
      postUnlockIntentHandler.pendingUnlock = null;
    }
    gameView = null;
    exiting = false;
    nativeKeyboardCallback = null;
    keyboardContainer = null;
    latinKeyboard = null;
    foregroundState.postValue(false);
    unlockIntentCallback = null;
    if (appInstallCallback != null) {
      appInstallCallback.activityRef.clear();
    }
    appInstallCallback = null;
    jsConfiguration = null;

    PostUnlockIntentHandler instance = PostUnlockIntentHandler.getInstance();
    if (instance != null) {
      instance.cleanUpInstance(getApplicationContext());
    }
    super.onDestroy();
  }

  @Override
  public final void onPause()
  {
    super.onPause();
    // outOfFocus() is sent only if the page has already received onFocus().
    if(childLockViewModel != null){
      childLockViewModel.onPause(this);
    }
    if (gameView != null && hasFocus) {
      gameView.onPause();
      gameView.evaluateJs("outOfFocus()");
    }
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    if(childLockViewModel != null) {
      childLockViewModel.onResume(this);
      // Removing earlier observers first keeps resumes from stacking ChildLockObservers; each
      // resume creates a new one with the current lock duration.
      childLockViewModel.lockState.removeObservers(this);
      long durationToNextLock = childLockViewModel.getLockDuration();
      childLockViewModel.lockState.observe(this, new ChildLockObserver(this, durationToNextLock));
    }
    PostUnlockIntentHandler.getInstance().setUnlockListener(unlockIntentCallback);
    if (gameView != null) {
      gameView.onResume();
      if(hasFocus) {
        gameView.evaluateJs("onFocus()");
      }
      // The listener is replaced on each resume. Once hasFocus is true it does nothing, and later
      // resumes send onFocus() through the hasFocus check above instead.
      gameView. setProgressListener(progress -> {
        // Sends the focus event to the game only once, when the page has loaded
        if (progress == 100 && !hasFocus) {
          gameView.evaluateJs("onFocus()");
          hasFocus = true;
        }
        // The listener is a Kotlin function type, so it must return Unit.
        return kotlin.Unit.INSTANCE;
      });
    }
  }


  @Override
  public final void onStart()
  {
    super.onStart();
    if (nonGameSession) {
      return;
    }
    // Removing first keeps repeated starts from stacking GameLaunchObserver instances.
    foregroundState.removeObservers(this);
    foregroundState.observe(
        this,
        new GameLaunchObserver(this)
    );
  }

  @Override
  public final void onStop()
  {
    super.onStop();
    if (nonGameSession) {
      return;
    }
    // Never null here: the initial value is false and only booleans are posted. Both tasks run in
    // the global coroutine scope.
    if (foregroundState.getValue().booleanValue()) {
      CoroutineHelper.launchWithGlobalScope(
          () -> Logger.debug("Game play left the foreground")
      );

      if (!exiting) {
        AnalyticsEventHub eventHelper = ((SdkAnalyticsLogger) GlanceSdkRegistry.getContentSession()).getEventHelper();
        // Throws NullPointerException when the content session has no event hub.
        Objects.requireNonNull(eventHelper);
        CoroutineHelper.launchWithGlobalScope(
            () -> eventHelper.lastUsed = System.currentTimeMillis()
        );
      }
    }
  }

  /**
   * Forwards install manager events into the page as JS calls. The activity is held weakly, and
   * each method does nothing if the reference is cleared or gameView is null. Package names go
   * inside single quotes as given, while reason and progress pass through JSONObject.quote. For
   * example, downloadFailed("pkg", "no space") runs appPackageDownloadFailed('pkg',"no space"),
   * and a null reason becomes "null".
   */
  public static final class AppInstallCallback implements AppInstallManager.InstallListener {
    public final WeakReference<GlanceGamePlayActivity> activityRef;

    public AppInstallCallback(GlanceGamePlayActivity gameActivity) {
      activityRef = new WeakReference<>(gameActivity);
    }

    @Override
    public final void downloadFailed(String packageName, String reason) {
      GlanceGamePlayActivity activity = activityRef.get();
      if (activity != null) {
        GlanceWebView webView = activity.gameView;
        if (webView != null) {
          webView.evaluateJs("appPackageDownloadFailed('" + packageName + "'," + JSONObject.quote(String.valueOf(reason)) + ")");
        }
      }
    }

    @Override
    public final void onDownloadComplete(String packageName)
    {
      GlanceGamePlayActivity activity = activityRef.get();
      if (activity != null) {
        GlanceWebView webView = activity.gameView;
        if (webView != null) {
          webView.evaluateJs("appPackageInstallCompleted('" + packageName + "')");
        }
      }
    }

    @Override
    public final void onInstallCancelled(String packageName)
    {
      GlanceGamePlayActivity activity = activityRef.get();
      if (activity != null) {
        GlanceWebView webView = activity.gameView;
        if (webView != null) {
          webView.evaluateJs("appPackageDownloadCancelled('" + packageName + "')");
        }
      }
    }

    public final void onInstallProgress(String packageName, String progress)
    {
      GlanceGamePlayActivity activity = activityRef.get();
      if (activity != null) {
        GlanceWebView webView = activity.gameView;
        if (webView != null) {
          webView.evaluateJs("appPackageInstallFailed('" + packageName + "'," + JSONObject.quote(String.valueOf(progress)) + ")");
        }
      }
    }

    @Override
    public final void onInstallSucceeded(String packageName)
    {
      GlanceGamePlayActivity activity = activityRef.get();
      if (activity != null) {
        GlanceWebView webView = activity.gameView;
        if (webView != null) {
          webView.evaluateJs("appPackageInstallSubmitted('" + packageName + "')");
        }
      }
    }

    @Override
    public final void onDownloadFinished(String packageName) {
      GlanceGamePlayActivity activity = activityRef.get();
      if (activity != null) {
        GlanceWebView webView = activity.gameView;
        if (webView != null) {
          webView.evaluateJs("appPackageDownloadCompleted('" + packageName + "')");
        }
      }
    }

    @Override
    public final void onDownloadStarted(String packageName) {
      GlanceGamePlayActivity activity = activityRef.get();
      if (activity != null) {
        GlanceWebView webView = activity.gameView;
        if (webView != null) {
          webView.evaluateJs("appPackageDownloadSubmitted('" + packageName + "')");
        }
      }
    }
  }
}
