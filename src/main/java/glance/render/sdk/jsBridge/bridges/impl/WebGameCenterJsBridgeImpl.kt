package glance.render.sdk.jsBridge.bridges.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.webkit.JavascriptInterface
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParser
import glance.content.sdk.GlanceContentSdk
import glance.content.sdk.model.domain.game.Game
import glance.internal.content.sdk.analytics.gaming.GamingAnalyticsSession
import glance.internal.content.sdk.beacons.BeaconData
import glance.internal.content.sdk.beacons.BeaconMacroReplacer
import glance.internal.sdk.commons.Logger
import glance.render.sdk.jsBridge.bridges.api.BridgeBase
import glance.render.sdk.jsBridge.params.impl.WebGameCenterParams
import glance.render.sdk.utils.AccessibilityUtil
import glance.sdk.BeaconDataPopulator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * JavaScript bridge for the game center web page.
 */
public class WebGameCenterJsBridgeImpl(val params: WebGameCenterParams) :
  BridgeBase(params.jsBridgeCallback), KoinComponent {

  val context: Context by inject()

  val gson: Gson by lazy { Gson() }

  val glanceId = "gc_generic_glanceid"

  /**
   * Handles what to do if the game is clicked in the Js
   *
   * @param game: Json string of game clicked
   * @param referrer: referrer for game card clicked. Eg. Carousel/Single Tile
   */
  @JavascriptInterface
  public fun handleGameClick(game: String, referrer: String) {
    if (!bridgeGuard.isAllowed) return
    try {
      val gameObject = Gson().fromJson(game, Game::class.java)
      params.gameCenterCallback?.onGameClicked(gameObject, referrer, null)
    } catch (e: Exception) {
      Logger.error(e, "Exception while handling game click")
    }
  }

  /**
   * Handles what to do if the game is clicked in the Js
   *
   * @param gameId: Id of the game clicked
   * @param referrer: referrer for game card clicked. Eg. Carousel/Single Tile
   */
  @JavascriptInterface
  public fun handleGameClickById(gameId: String, referrer: String) {
    if (!bridgeGuard.isAllowed) return
    try {
      params.gameRepository?.getGameById(gameId)?.let { game ->
        params.gameCenterCallback?.onGameClicked(game, referrer, null)
      }
    } catch (e: Exception) {
      Logger.error(e, "Exception in handleGameClickbyId")
    }
  }

  /**
   * Invokes intent with intentAction and intentData after checking if accessibility is enabled or not
   *
   * @param intentAction: Intent action like - Intent.ACTION_VIEW etc
   * @param intentData: Url data of the intent to be launched
   * 1. if intentAction != null and intentData != null -> invokes intent
   * 2. if intentAction == null and intentData == null -> no intent is invoked
   * 3. if intentAction == null and intentData != null -> invokes intent with intent action as [Intent.ACTION_VIEW]
   * 4. if intentAction != null and intentData == null -> invokes intent without data
   */
  @JavascriptInterface
  public fun launchIntentAfterUnlock(intentAction: String?, intentData: String?) {
    if (!bridgeGuard.isAllowed) return
    // No intent if both intentAction and intentData are null.
    if (intentAction == null && intentData == null) return
    try {
      val i = Intent(intentAction ?: Intent.ACTION_VIEW)
      i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

      if (intentData != null) {
        i.data = Uri.parse(replacesMacrosInUrl(intentData))

        // Explicit intent for glance urls
        if (intentData.startsWith("glance://")) {
          i.`package` = context.packageName
        }
      }

      if (AccessibilityUtil.isEnabled(context)) {
        params.intentCallback?.handleIntent(i, intentAction, intentData)
      } else context.startActivity(i)
    } catch (e: Exception) {
      Logger.error(
        e,
        "Exception in launchIntentAfterUnlock for intentAction:$intentAction and intentData:$intentData"
      )
    }
  }

  /**
   * Opens video url in full screen
   *
   * @param url: Video Url to be opened
   * @param videoId: Id of video
   * @param referrer: referrer of the video
   */
  @JavascriptInterface
  public fun openVideoUrlFullScreen(url: String, videoId: String, referrer: String) {
    if (!bridgeGuard.isAllowed) return
    params.gameCenterCallback?.onOpenVideoUrlFullScreen(url, videoId, referrer, true)
  }

  /**
   * Opens video url in full screen
   *
   * @param url: Video Url to be opened
   * @param videoId: Id of video
   * @param referrer: referrer of the video
   * @param isTncEnabled: flag passed on to the callback
   */
  @JavascriptInterface
  public fun openVideoUrlFullScreen(
    url: String,
    videoId: String,
    referrer: String,
    isTncEnabled: Boolean
  ) {
    if (!bridgeGuard.isAllowed) return
    params.gameCenterCallback?.onOpenVideoUrlFullScreen(
      url,
      videoId,
      referrer,
      isTncEnabled
    )
  }

  /**
   * Handles what to do if the game is clicked in the Js
   *
   * @param game: Json string of game clicked
   * @param referrer: referrer for game card clicked. Eg. Carousel/Single Tile
   * @param payload: Extra params for analytics
   */
  @JavascriptInterface
  public fun handleGameClick(game: String, referrer: String, payload: String?) {
    if (!bridgeGuard.isAllowed) return
    try {
      val gameObject = Gson().fromJson(game, Game::class.java)
      params.gameCenterCallback?.onGameClicked(gameObject, referrer, payload)
    } catch (e: Exception) {
      Logger.error(e, "Exception while handling game click")
    }
  }

  /**
   * Handles what to do if the game is clicked in the Js
   *
   * @param gameId: Id of the game clicked
   * @param referrer: referrer for game card clicked. Eg. Carousel/Single Tile
   * @param payload: Extra params for analytics
   */
  @JavascriptInterface
  public fun handleGameClickById(gameId: String, referrer: String, payload: String?) {
    if (!bridgeGuard.isAllowed) return
    try {
      params.gameRepository?.getGameById(gameId)?.let { game ->
        params.gameCenterCallback?.onGameClicked(
                      game, referrer, payload
                  )
      }
    } catch (e: Exception) {
      Logger.error(e, "Exception in handleGameClickbyId")
    }
  }

  /**
   * Invokes intent with analytics, intentAction and intentData after checking if accessibility is enabled or not
   *
   * @param intentAction: Intent action like - Intent.ACTION_VIEW etc
   * @param intentData: Url data of the intent to be launched
   * @param gameId: Id of the game, added to the analytics
   * @param impressionId: Impression id for analytics
   * @param referrer: added to the analytics as the mode
   * 1. if intentAction != null and intentData != null -> invokes intent
   * 2. if intentAction == null and intentData == null -> no intent is invoked
   * 3. if intentAction == null and intentData != null -> invokes intent with intent action as [Intent.ACTION_VIEW]
   * 4. if intentAction != null and intentData == null -> invokes intent without data
   */
  @JavascriptInterface
  public fun launchIntentAfterUnlock(
    intentAction: String?,
    intentData: String?,
    gameId: String,
    impressionId: String,
    referrer: String
  ) {
    if (!bridgeGuard.isAllowed) return
    // No intent if both intentAction and intentData are null.
    if (intentAction == null && intentData == null) return
    try {
            val i = Intent(intentAction ?: Intent.ACTION_VIEW)
      val analyticsBundle = Bundle()
      analyticsBundle.apply {
        putString("glanceId", glanceId)
        putString("impressionId", impressionId)
        putLong(
          "sessionId",
          params.gameRepository?.contentApi?.let { (it as GamingAnalyticsSession).sessionId } ?: 0L
        )
        putString("gameId", gameId)
        putString("intentTrigger", "js_launch_intent")
        putString("unlockEventType", "game")
        putString("mode", referrer)
            }
      i.putExtra("analytics_bundle", analyticsBundle)

      i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

      if (intentData != null) {
        i.data = Uri.parse(replacesMacrosInUrl(intentData))
      }

      if (AccessibilityUtil.isEnabled(context)) {
        params.intentCallback?.handleIntent(i, intentAction, intentData)
      } else context.startActivity(i)
    } catch (e: Exception) {
      Logger.error(
        e,
        "Exception in launchIntentAfterUnlock for intentAction:$intentAction and intentData:$intentData"
      )
    }
  }

  /**
   * Enables/Disables PWA back button
   *
   * @param shouldEnable: boolean to set the flag enable or disable
   */
  @JavascriptInterface
  public fun enablePWABackButton(shouldEnable: Boolean) {
    if (!bridgeGuard.isAllowed) return
    this.params.gameCenterCallback?.setPwaBackButtonEnabled(shouldEnable)
  }

  /**
   * Fetches games
   *
   * @param isMobileData: flag passed on to the callback
   */
  @JavascriptInterface
  public fun fetchGames(isMobileData: Boolean) {
    if (!bridgeGuard.isAllowed) return
    params.gameCenterCallback?.fetchGames(isMobileData)
  }

  /**
   * Fires beacon url after doing macro replacement on beacon url
   */
  @JavascriptInterface
  public fun fireBeaconUrl(impressionUrl: String?) {
    if (!bridgeGuard.isAllowed) return
    try {
      GlanceContentSdk.checkInitialized()
      GlanceContentSdk.beaconManager.fireUrlBeacon(replacesMacrosInUrl(impressionUrl))
    } catch (e: Exception) {
      Logger.error(e, "Exception in fireBeaconUrl with url : $impressionUrl")
    }
  }

  /**
   * Returns the games in Json format on which the UI will populate the games
   *
   * @return all games
   */
  @JavascriptInterface
  public fun getAllGames(): String {
    if (!bridgeGuard.isAllowed) return ""
    try {
      return gson.toJson(params.gameRepository?.getAllGames())
    } catch (e: JsonIOException) {
      Logger.error(e, "Exception in getAllGames")
    }
    return ""
  }

  /**
   * Checks if app is installed or not.
   *
   * @param packageNames: package names of the applications to be checked for installation
   */
  @JavascriptInterface
  public fun getAppInstallStatus(packageNames: List<String>) {
    if (!bridgeGuard.isAllowed) return
    this.params.gameCenterCallback?.checkAppInstallStatus(packageNames)
  }

  /**
   * Returns the available offline games
   *
   * @return available offline games
   */
  @JavascriptInterface
  public fun getAvailableOfflineGames(): String {
    if (!bridgeGuard.isAllowed) return ""
    try {
      return gson.toJson(params.gameRepository?.getRecentGames())
    } catch (e: JsonIOException) {
      Logger.error(e, "Exception in getAvailableOfflineGames")
    }
    return ""
  }

  /**
   * Returns all categories of games
   *
   * @return all categories
   */
  @JavascriptInterface
  public fun getCategorizedGames(): String {
    if (!bridgeGuard.isAllowed) return ""
    try {
      return gson.toJson(params.gameRepository?.getGamesByCategory())
    } catch (e: JsonIOException) {
      Logger.error(e, "Exception in getCategorizedGames")
    }
    return ""
  }

  /**
   * Returns the status of audio for games (muted or unmuted)
   *
   * @return audio status
   */
  @JavascriptInterface
  public fun getMuteAudioStatus(): Boolean {
    if (!bridgeGuard.isAllowed) return false
    return this@WebGameCenterJsBridgeImpl.params.gameCenterCallback?.isMuteAudioEnabled()
      ?: false
  }

  /**
   * Returns offline section data from sdk in string
   *
   * @return offline sections ordering
   */
  @JavascriptInterface
  public fun getOfflineSectionOrdering(): String {
    if (!bridgeGuard.isAllowed) return ""
    try {
      return gson.toJson(
        this@WebGameCenterJsBridgeImpl.params.gameCenterCallback?.getOfflineSectionOrdering()
      )
    } catch (e: JsonIOException) {
      Logger.error(e, "Exception in getOfflineSectionOrdering")
    }
    return ""
  }

  /**
   * Returns online section data from sdk in string
   *
   * @return online sections ordering
   */
  @JavascriptInterface
  public fun getOnlineSectionOrdering(): String {
    if (!bridgeGuard.isAllowed) return ""
    try {
      return gson.toJson(
        this@WebGameCenterJsBridgeImpl.params.gameCenterCallback?.getOnlineSectionOrdering()
      )
    } catch (e: JsonIOException) {
      Logger.error(e, "Exception in getOnlineSectionOrdering")
    }
    return ""
  }

  /**
   * Returns the recently played games
   *
   * @return recently played games in Json format
   */
  @JavascriptInterface
  public fun getRecentlyPlayedGames(): String {
    if (!bridgeGuard.isAllowed) return ""
    try {
      return gson.toJson(params.gameRepository?.getPopularGames())
    } catch (e: JsonIOException) {
      Logger.error(e, "Exception in getRecentlyPlayedGames")
    }
    return ""
  }

  /**
   * Returns the current session id
   *
   * @return session id of the current session in String format, returns "null" if there is no session
   */
  @JavascriptInterface
  public fun getSessionId(): String {
    if (!bridgeGuard.isAllowed) return ""
    return (params.gameRepository?.contentApi as GamingAnalyticsSession?)?.sessionId.toString()
  }

  /**
   * Returns games in Json format on which the UI will populate the games
   */
  @JavascriptInterface
  public fun getSortedNativeGames(): String {
    if (!bridgeGuard.isAllowed) return ""
    try {
      return gson.toJson(params.gameRepository?.getSuggestedGames())
    } catch (e: JsonIOException) {
      Logger.error(e, "Exception in getSortedNativeGames")
    }
    return ""
  }

  /**
   * Return the featured games
   *
   * @return featured games in Json format
   */
  @JavascriptInterface
  public fun getTrendingGames(): String {
    if (!bridgeGuard.isAllowed) return ""
    try {
      return gson.toJson(params.gameRepository?.getFeaturedGames())
    } catch (e: JsonIOException) {
      Logger.error(e, "Exception in getTrendingGames")
    }
    return ""
  }

  /**
   * hides the bottom navigation bar
   */
  @JavascriptInterface
  public fun hideBottomNavigationBar() {
    if (!bridgeGuard.isAllowed) return
    this@WebGameCenterJsBridgeImpl.params.gameCenterCallback?.hideBottomNavigationBar()
  }

  /**
   * Returns whether the developer mode is enabled or not
   *
   * @return boolean
   */
  @JavascriptInterface
  public fun isDeveloperModeEnabled(): Boolean {
    if (!bridgeGuard.isAllowed) return false
    val context = this@WebGameCenterJsBridgeImpl.context
    try {
      val value : Int= if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        Settings.Secure.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED , 0)
      } else {
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED , 0)
      }

      return value != 0
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return false
  }

  /**
   * Returns whether the device is rooted or not
   *
   * @see Build.TAGS
   * @return boolean
   */
  @JavascriptInterface
  public fun isDeviceRooted(): Boolean {
    if (!bridgeGuard.isAllowed) return false
    val buildTags = Build.TAGS
    return buildTags != null && buildTags.contains("test-keys")
  }

  /**
   * Checks whether the code is running on an emulator.
   *
   * @return boolean
   */
  @JavascriptInterface
  public fun isEmulator(): Boolean {
    if (!bridgeGuard.isAllowed) return false
    val brandMatch = Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
    val fingerprintMatch =
      Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
    val hardwareMatch =
      Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
    val modelMatch =
      Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains(
        "Android SDK built for x86"
      )
    val manufacturerMatch = Build.MANUFACTURER.contains("Genymotion")
    val productMatch = Build.PRODUCT.contains("sdk_google") || Build.PRODUCT.contains(
      "google_sdk"
    ) || Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("sdk_x86") || Build.PRODUCT.contains(
      "vbox86p"
    ) || Build.PRODUCT.contains("emulator") || Build.PRODUCT.contains("simulator")
    return (brandMatch || fingerprintMatch || hardwareMatch || modelMatch
                  || manufacturerMatch || productMatch)
  }

  /**
   * Invokes intent with intentAction and intentData
   *
   * @param intentAction: Intent action like - Intent.ACTION_VIEW etc
   * @param intentData: Url data of the intent to be launched
   * 1. if intentAction != null and intentData != null -> invokes intent
   * 2. if intentAction == null and intentData == null -> no intent is invoked
   * 3. if intentAction == null and intentData != null -> invokes intent with intent action as [Intent.ACTION_VIEW]
   * 4. if intentAction != null and intentData == null -> invokes intent without data
   */
  @JavascriptInterface
  public fun launchIntent(intentAction: String?, intentData: String?) {
    if (!bridgeGuard.isAllowed) return
    // No intent if both intentAction and intentData are null.
    if (intentAction == null && intentData == null) return
    try {
      val i = Intent(intentAction ?: Intent.ACTION_VIEW)
      i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

      if (intentData != null) {
        i.data = Uri.parse(replacesMacrosInUrl(intentData))

        // Explicit intent for glance urls
        if (intentData.startsWith("glance://")) {
          i.`package` = context.packageName
        }
      }
      context.startActivity(i)
    } catch (e: Exception) {
      Logger.error(
        e,
        "Exception in launchIntent for intentAction:$intentAction and intentData:$intentData"
      )
    }
  }

  /**
   * Opens the live stream
   *
   * @param streamUrl: Url of the live stream
   */
  @JavascriptInterface
  public fun openLiveStream(streamUrl: String, packageName: String?) {
    if (!bridgeGuard.isAllowed) return
    this@WebGameCenterJsBridgeImpl.params.gameCenterCallback?.openLiveStream(streamUrl)
  }

  /**
   * Open url in game center
   */
  @JavascriptInterface
  public fun openUrl(
    url: String?,
    uuid: String?,
    isParentOncoreParams: Boolean,
    isThirdPartyCookiesEnabled: Boolean
  ) {
    if (!bridgeGuard.isAllowed) return
    this@WebGameCenterJsBridgeImpl.params.gameCenterCallback?.openUrl(
      url,
      uuid,
      isParentOncoreParams,
      isThirdPartyCookiesEnabled
    )
  }

  /**
   * Opens urls in WebViewActivity
   *
   * @param url: Url to be opened in WebviewActivity
   */
  @JavascriptInterface
  public fun openUrlInWebviewActivity(url: String) {
    if (!bridgeGuard.isAllowed) return
    this@WebGameCenterJsBridgeImpl.params.gameCenterCallback?.let {
      it.openUrlInWebviewActivity(url)

    }
  }

  /**
   * Replace macros in url
   */
  @JavascriptInterface
  public fun replacesMacrosInUrl(baseUrl: String?): String? {
    if (bridgeGuard.isAllowed) {
      val beaconDataBuilder = BeaconData.Builder()
      BeaconDataPopulator.populateBeacon(beaconDataBuilder)
      return baseUrl?.let { BeaconMacroReplacer.replaceMacros(beaconDataBuilder.data, it) }
    }
    return baseUrl
  }

  /**
   * Sends analytics
   *
   * @param extras: Analytics to be sent
   */
  @JavascriptInterface
  public fun sendAnalytics(extras: String) {
    if (!bridgeGuard.isAllowed) return
    try {
      this@WebGameCenterJsBridgeImpl.params.gameCenterCallback?.sendAnalytics(extras)
    } catch (e: Exception) {
      Logger.error(e, "Exception while sending Analytics")
    }
  }

  /**
   * Sending local broadcast with [intentAction], [intentData] and [intentExtras]
   *
   * @param intentAction: Action of the intent
   * @param intentData: Data url for the intent
   * @param intentExtras: Extras in Json string format will be added to the intent
   */
  @JavascriptInterface
  public fun sendLocalBroadcast(
    intentAction: String?,
    intentData: String?,
    intentExtras: String?
  ) {
    if (!bridgeGuard.isAllowed) return
    if (intentAction == null && intentData == null) return
    try {
      val intent = Intent()
      intent.action = intentAction ?: Intent.ACTION_VIEW
      if (intentData != null) try {
        intent.data = Uri.parse(intentData)
      } catch (e: Exception) {
        Logger.warn(e, "Exception in parsing intentData")
      }
      if (intentExtras != null) try {
        for ((key, value) in JsonParser.parseString(intentExtras).asJsonObject.entrySet()) {
          try {
            val primitive = if (value.isJsonPrimitive) value.asJsonPrimitive else continue
            if (primitive.isBoolean) {
              intent.putExtra(key, primitive.asBoolean)
            } else if (primitive.isNumber) {
              intent.putExtra(key, primitive.asLong)
            } else if (primitive.isString) {
              intent.putExtra(key, primitive.asString)
            }
          } catch (e: Exception) {
            Logger.warn(e, "Exception in iterating json")
          }
        }
      } catch (e: Exception) {
        Logger.warn(e, "Exception in parsing intentExtras")
      }
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
      Logger.debug("Fired intent$intent")
    } catch (e: Exception) {
      Logger.error(
        e,
        "Exception in sendLocalBroadcast for intentAction:$intentAction and intentData:$intentData"
      )
    }
  }

  /**
   * Send game clicked analytic event
   */
  @JavascriptInterface
  public fun sendNativeGameClickedAnalyticEvent(
    gameSource: String?,
    gameId: String?,
    type: String,
    genre: String?,
    gameName: String?,
    ctaType: String
  ) {
    if (!bridgeGuard.isAllowed) return
    params.gameCenterCallback?.sendNativeGameClickedAnalyticEvent(
      gameSource,
      gameId,
      type,
      genre,
      gameName,
      ctaType
    )
  }

  /**
   * Passes the callback received from js for overriding url loading to the game center callback
   *
   * @param callback: for overriding webview overrideUrlLoading call
   */
  @JavascriptInterface
  public fun setOverrideUrlLoadingCallback(callback: String?) {
    if (!bridgeGuard.isAllowed) return
    this@WebGameCenterJsBridgeImpl.params.gameCenterCallback?.setOverrideUrlLoadingCallback(
      callback
    )
  }

  /**
   * Shows the Bottom navigation bar
   */
  @JavascriptInterface
  public fun showBottomNavigationBar() {
    if (!bridgeGuard.isAllowed) return
    this@WebGameCenterJsBridgeImpl.params.gameCenterCallback?.showBottomNavigationBar()
  }

  /**
   * Submits offline game download
   */
  @JavascriptInterface
  public fun submitOfflineGameDownload(gameId: String): Boolean {
    if (!bridgeGuard.isAllowed) return false
    return this@WebGameCenterJsBridgeImpl.params.gameCenterCallback?.submitOfflineGameDownload(
      gameId
    ) ?: false
  }

  /**
   * Update the analytics for a game after game is installed / attempted to install
   */
  @JavascriptInterface
  public fun updateInstalledAttemptedGame(impressionId: String, gameId: String, mode: String) {
    if (!bridgeGuard.isAllowed) return
    val map = hashMapOf<String, String>()
    map["gameId"] = gameId
    map["mode"] = mode
    params.gameRepository?.contentApi?.let {
      (it as GamingAnalyticsSession).extraInfo[impressionId] = map
    }
  }

  /**
   * Sends the gameId in the method to store the last clicked game in the recently played category
   *
   * @param gameId: gameId of the game to be inserted in the recently played models
   */
  @JavascriptInterface
  public fun updateRecentlyPlayedGame(gameId: String) {
    if (!bridgeGuard.isAllowed) return
    try {
      this@WebGameCenterJsBridgeImpl.params.gameCenterCallback?.updateRecentlyPlayedGame(gameId)
    } catch (e: Exception) {
      Logger.error(e, "Exception while updating recently played games")
    }
  }
}
