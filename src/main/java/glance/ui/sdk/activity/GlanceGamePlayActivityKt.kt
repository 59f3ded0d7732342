/*
 * Binds a game-play activity to Koin dependency injection and supplies the superclass with its web
 * view controller, web view host, JS bridge callback and home callback provider. Actions that wait
 * on the keyguard or touch the network are launched in coroutines on lifecycleScope, so they are
 * cancelled when the activity is destroyed. Callbacks that need this activity are resolved from an
 * activity-bound Koin scope, which is created lazily the first time scope is read.
 */
package glance.ui.sdk.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.core.C
import androidx.lifecycle.lifecycleScope
import glance.content.sdk.model.AppMeta
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.OciAppConfig
import glance.render.sdk.GlanceLaunchHelper
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.controller.api.AppInstallController
import glance.render.sdk.keyboard.KeyboardCallback
import glance.render.sdk.keyguard.KeyguardLockManager
import glance.render.sdk.keyguard.UnlockAnalyticsData
import glance.render.sdk.keyguard.collectUnlockStateWithLifecycle
import glance.render.sdk.keyguard.runAfterUnlock
import glance.render.sdk.webview.WebViewController
import glance.render.sdk.webview.WebViewHost
import glance.render.sdk.webview.navigation.NavigationCallback
import glance.render.sdk.webview.navigation.NavigationHandler
import glance.ui.sdk.activity.home.HomeCallbackProvider
import glance.ui.sdk.utils.GameCenterBgAppOpenHelper
import glance.ui.sdk.utils.SessionTracker
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.createActivityScope
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class GlanceGamePlayActivityKt : GlanceGamePlayActivity(), AndroidScopeComponent {

  private val sessionTracker: SessionTracker by inject()
  /**
   * The scope is built on first access, so nothing is created for activities that never resolve
   * scoped callbacks.
   */
  private val koinScope: Lazy<Scope> = lazy { createActivityScope() }
  private val webViewProvider by inject<WebViewController>()
  private val jsBridgeCallback by inject<JsBridgeCallback>()
  private val webViewHost by inject<WebViewHost>()
  private val bgAppOpenHelper by inject<GameCenterBgAppOpenHelper>()
  private val unlockManager by inject<KeyguardLockManager>()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Null is passed instead of savedInstanceState, so the superclass always starts as if there
    // were no saved state.
    super.onCreate(null)
  }

  override val scope: Scope
    get() = koinScope.value

  override fun observeUnlockState() {
    super.observeUnlockState()
    // The injected unlockManager is resolved from the global Koin context on first use, so this
    // check skips collection when Koin has not started.
    if (GlobalContext.getOrNull() == null) {
      C.n("Exception: KoinApplication has not been started")
    } else {
      try {
        unlockManager.collectUnlockStateWithLifecycle(
          activity = this,
          callback = ActivityLaunchCallback(this)
        )
      } catch (e: Exception) {
        // A missing scope or definition is logged here instead of crashing the activity.
        Logger.error(e, "Exception: Scope or Definition not found ")
      }
    }
  }

  override fun jsBridgeCallbackProvider(): JsBridgeCallback {
    return jsBridgeCallback
  }

  override fun launchAppInBg(newUrl: String, sessionId: Long, impressionId: String, referrer: String, source: String, gameId: String, context: Context?) {
    lifecycleScope.launch {
      bgAppOpenHelper.launchAppInBackground( newUrl, sessionId, impressionId, referrer, source, gameId, context)
    }
  }

  // Resolves the callback from the activity scope with this activity as its parameter.
  override fun registerJsBridgeCallback() {
    scope.get<JsBridgeCallback>(JsBridgeCallback::class, null) {
      parametersOf(this@GlanceGamePlayActivityKt)
    }
  }

  override fun registerCallbacks() {
    // Both callbacks are resolved once per activity and never while it is finishing. If either get
    // throws, the flag stays false and a later call retries.
    if (!callbacksRegistered && !isFinishing) {
      scope.get<KeyboardCallback>(KeyboardCallback::class, null) {
        parametersOf(this@GlanceGamePlayActivityKt)
      }
      scope.get<JsBridgeCallback>(JsBridgeCallback::class, null) {
        parametersOf(this@GlanceGamePlayActivityKt)
      }
      callbacksRegistered = true
    }
  }

  /**
   * Injection is lazy, so declaring this after the methods that use it has no effect on ordering.
   */
  private val jsBridgeController by inject<AppInstallController>()

  override fun provideWebViewController(): WebViewController = webViewProvider
  override fun provideWebViewHost(): WebViewHost = webViewHost

  override fun launchIntentAfterUnlock(intent: Intent, analyticsData: UnlockAnalyticsData?) {
    lifecycleScope.launch {
      // The launch runs only after the keyguard manager reports an unlock, and the analytics data,
      // which may be null, is handed along.
      unlockManager.runAfterUnlock(
        activity = this@GlanceGamePlayActivityKt,
        analyticsData = analyticsData
      ) { GlanceLaunchHelper.launch(this@GlanceGamePlayActivityKt, intent) }
    }
  }

  /**
   * Used as the installAppThenLaunch hook of the home callback provider. The controller receives
   * null for its last two arguments.
   */
  private fun installAppsAfterUnlock(
    apps: List<AppMeta>,
    ociAppConfig: OciAppConfig,
    analyticsData: UnlockAnalyticsData?
  ) {
    lifecycleScope.launch {
      jsBridgeController.installApps(
        this@GlanceGamePlayActivityKt,
        apps,
        ociAppConfig,
        analyticsData,
        null,
        null
      )
    }
  }

  override fun createGameCenterCallbackProvider(): HomeCallbackProvider {
    // Method references route the provider's launch and install requests back through the
    // unlock-aware methods of this activity.
    val launcher = HomeCallbackProvider(
      alertDialogBuilder = null,
      gameCenterCallback = { this@GlanceGamePlayActivityKt },
      launchIntent = ::launchIntentAfterUnlock,
      jsBridgeController = jsBridgeController,
      installAppThenLaunch = ::installAppsAfterUnlock
    )
    return launcher
  }

  val navigationHandler by inject<NavigationHandler>()

  override fun navigateWebViewDeeplink(
    url: String?,
    context: Context,
    callback: DeeplinkResultCallback?
  ) {
    lifecycleScope.launch {
      // The navigation is tagged with the fixed string "game_play", and a null url is passed
      // through unchanged to the handler.
      navigationHandler.navigate(
        context, callback, url, "game_play"
      )
    }
  }

  override fun performActionAfterUnlock(context: Context?, url: String, callback: NavigationCallback?) {
    lifecycleScope.launch {
      navigationHandler.handleUrl(context, url, callback)
    }
  }
}
