/*
 * Handles three callbacks, each treating owner as a different type: GlanceController for a fetched
 * config, GameFragment for execute and WebpeekGlanceFragment for keyboard changes. Owner must
 * match whichever callback is invoked, or the cast throws. For a fetched config, data flows from
 * the incoming GlanceConfig into the ConfigApi store and then out to the transport, wakeup
 * receiver, content manager and network listener. execute snapshots game cache counts and the
 * network type into a GameSessionStats.
 */
package androidx.media3.exoplayer.offline

import android.content.Context
import glance.appinstall.sdk.GlobalNetworkChangeEventListener
import glance.internal.content.sdk.ContentHost
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger
import glance.internal.content.sdk.analytics.gaming.GameSessionStats
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.IntentCompat
import glance.internal.sdk.commons.util.NetworkUtil
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.ConfigTransport
import glance.internal.sdk.config.GlanceConfig
import glance.internal.sdk.wakeup.FcmWakeupReceiver
import glance.internal.sdk.wakeup.WakeupManager
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.bubbles.keyboard.LatinKeyboardView
import glance.ui.sdk.bubbles.views.glance.fragments.WebpeekGlanceFragment
import glance.ui.sdk.fragment.GameFragment
import glance.ui.sdk.utils.VoidTask
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/** @suppress */
class ConfigFetchHandler(val owner: Any?) : androidx.media3.exoplayer.scheduler.a.b, ConfigTransport.GlanceCallback, LatinKeyboardView.KeyboardListener, VoidTask {

	override fun onConfigFetched(config: GlanceConfig) {
        var owner = owner as GlanceController
            var oldConfig = config.getPartnerConfig()
            var configStore: ConfigApi = owner.configStore
            // Despite the local name, the network type comes from the incoming config's partner
            // config, and it is compared with the stored preference before setConfig overwrites
            // anything.
            var oldPreferredNetwork: Int = configStore.getPrefNetFromConfig(oldConfig)
            var oldConfig2: String? = configStore.getPartnerConfig()
            var transport: ConfigTransport = owner.transport
             // The transport is updated when no partner config is stored yet, or when the new type
             // differs from the current one and the user never chose one explicitly; an explicit
             // user choice is left alone.
             if (oldConfig2 == null || (oldPreferredNetwork != configStore.getPreferredNetworkType() && !configStore.hasUserSetPreferredNetworkTypeExplicitly())) {
                 transport.setPreferredNetworkType(oldPreferredNetwork)
             }
            // This is read before setConfig, so the refresh interval comparison further down sees
            // the previous value rather than the new one.
            val oldRefreshInterval = configStore.getRefreshIntervalInHrs()
            configStore.setConfig(config)
            var obj: String? = null
            // A stored hash is reused as is; only when none exists is the user id hashed and
            // saved.
            if (configStore.getMd5EncryptedUserId() != null) {
                obj = configStore.getMd5EncryptedUserId()
            } else {
                var partnerId = (GlanceSdkRegistry.getGlanceApi() as GlanceController).sdkInfo.getUserId()
                // Falls back to the plain id if hashing fails
                obj = partnerId
                if (partnerId != null) {
                    try {
                        var md5 = MessageDigest.getInstance("MD5")
                        md5.update(partnerId.toByteArray(Charset.defaultCharset()))
                        var digest = md5.digest()
                        val hexString = StringBuffer()
                        for (i in digest.indices) {
                            // Each byte is masked to 0–255 and written as hex without zero
                            // padding, so 0x0A appends "a" while 0xFF appends "ff", and the result
                            // runs from 16 to 32 characters.
                            hexString.append(Integer.toHexString(digest.get(i).toInt() and 255))
                        }
                        configStore.setMd5EncryptedUserId(hexString.toString())
                        obj = hexString.toString()
                    } catch (e: NoSuchAlgorithmException) {
                        Logger.error("Exception while Md5 UserId Encryption $e")
                    }
                }
            }
            // This writes back whatever obj holds: the stored hash, the new hash, or the plain
            // user id (possibly null) if MD5 was unavailable.
            configStore.setMd5EncryptedUserId(obj)

            var wakeupMethod = configStore.getWakeupMethod()
            var wakeupManager = owner.wakeupManager as WakeupManager
            Logger.debug("changeWakeupMethod(%s)", wakeupMethod)
            // Only an existing receiver is considered, and it is replaced only when the configured
            // method is no longer "FCM"; with no receiver, nothing changes here.
            if (wakeupManager.receiver != null) {
                Logger.debug("Current receiver type: %s", "FCM")
                if ("FCM" != wakeupMethod) {
                    (wakeupManager.receiver as FcmWakeupReceiver).stop()
                    var receiver = wakeupManager.createReceiver()
                    // The new receiver gets the manager's dependencies before initialize(), and
                    // start() follows only if the manager had already been started, so a stopped
                    // manager stays stopped.
                    receiver.context = wakeupManager.context
                    receiver.configApi = wakeupManager.configApi
                    receiver.transport = wakeupManager.transport
                    receiver.analytics = wakeupManager.analytics
                    receiver.executor = wakeupManager.executor
                    receiver.listener = wakeupManager.listener
                    receiver.preferences = wakeupManager.preferences
                    receiver.initialize()
                    if (wakeupManager.started) {
                        receiver.start()
                    }
                }
            }
            owner.contentManager.onConfigUpdated()
            // The transport's refresh schedule is reset only when the interval actually changed.
            if (oldRefreshInterval != config.getRefreshIntervalInHrs()) {
                transport.resetConfigRefreshInterval()
            }
            if (configStore.isHonorOciRequestInNetworkSwitch()) {
                // Any failure while registering, including a null application context hitting the
                // !! operator, is logged as a warning and does not stop the user-data sync check
                // below.
                try {
                    if (configStore.isHonorOciRequestInNetworkSwitch()) {
                        var listener: GlobalNetworkChangeEventListener = owner.networkListener
                        Logger.debug("Registering network connectivity receiver")
                        var applicationContext: Context = listener.context.getApplicationContext()!!
                        IntentCompat.registerReceiver(applicationContext, listener, listener.intentFilter, true)
                    }
                } catch (e: Exception) {
                    Logger.warn("Exception while registering GlobalNetworkChangeEventListener")
                }
            }
           var lastSyncedAt = config.getUserDataSyncRequestedAt()
           // A sync runs only when the config carries a request time newer than the last recorded
           // sync; a null request time skips it.
           if (lastSyncedAt != null && configStore.getUserDataLastSyncedAt() < lastSyncedAt) {
               transport.syncUserData()
           }
    }

	override fun execute() {
        var owner = owner as GameFragment
        var gameDetails = (GlanceSdkRegistry.getContentSession() as SdkAnalyticsLogger).getEventHelper()

          // Without an event helper, nothing is recorded and the fragment's lastVisitTime is left
          // unchanged.
          if (gameDetails != null) {
            owner.lastVisitTime = gameDetails.lastVisitTime
            var gamesInCache = (GlanceSdkRegistry.getConfigStore() as ContentHost).getCachedGames()
            var currentlyCachedGameCount = gamesInCache.size
            var allGameCount = (GlanceSdkRegistry.getConfigStore() as ContentHost).getAllGames().size
            var source: String? = owner.pendingSource
            var networkType = NetworkUtil.getNetworkType()
            var stats = GameSessionStats()
            stats.networkType = networkType
            stats.cachedGameCount = currentlyCachedGameCount
            stats.allGameCount = allGameCount
            stats.sourceGlanceId = source
            stats.startTimeMillis = System.currentTimeMillis()
            gameDetails.sessionStats = stats
        }
    }

	override fun onKeyboardChanged() {
        var owner = owner as WebpeekGlanceFragment
        owner.sendKeyboardHeight()
    }

}
