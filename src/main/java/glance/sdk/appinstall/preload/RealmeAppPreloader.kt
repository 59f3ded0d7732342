/*
 * Gates and drives app preloading through the device's app market. isEnabled checks that the
 * market app is available for the current market version code; release starts a background job
 * that reads all ids from the glance data store, registers an AppPreloadEventReceiver for the
 * loaded and finished actions, and broadcasts the id list to a fixed market receiver component.
 * The receiver, built around the shared PreloadEventCallback, is removed either by the next
 * preload run or by the callback once the finish action arrives.
 */
package glance.sdk.appinstall.preload

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import glance.internal.content.sdk.appinstall.AppInstallGate
import glance.internal.content.sdk.store.room.glance.repository.PersistentGlanceDataStore
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.IntentCompat
import glance.internal.sdk.config.ConfigApi
import glance.sdk.appinstall.AppMarketUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.t0

class RealmeAppPreloader(
    store: PersistentGlanceDataStore?,
    configApi: ConfigApi,
    private val context: Context
) : AppInstallGate(store, configApi) {
    companion object {
        const val LABEL_NONE = 0

        @JvmStatic
        fun unregisterReceiver(preloader: RealmeAppPreloader) {
            try {
                preloader.receiver?.let { receiver: AppPreloadEventReceiver ->
                    preloader.context.unregisterReceiver(receiver)
                }
            } catch (e: Exception) {
                Logger.error(e, "Exception occurred while unregistering receiver")
            }
            preloader.receiver = null
        }
    }

    override fun isEnabled(): Boolean {
        return AppMarketUtils.isAppMarketAvailable(
            context,
            AppInstallGate.getAppMarketVersionCode()
        )
    }

    private val scope = CoroutineScope(t0.b)
    private var receiver: AppPreloadEventReceiver? = null
    /**
     * Lazy, so every receiver this preloader creates shares a single callback instance.
     */
    private val receiverCallback by lazy { PreloadEventCallback(this) }
    private var preloadJob: Job? = null

    override fun release() {
        if (!isEnabled()) {
            Logger.d("Cannot preload apps: appPreload is disabled!")
            return
        }
        Logger.d("startPreload")
        // A new call cancels a run still in progress; the isActive checks inside the lock then
        // keep the cancelled run from registering or broadcasting.
        if (preloadJob?.isActive == true) {
            preloadJob?.cancel()
        }
        preloadJob = scope.launch {
            val appList: List<String> = glanceDataStore.getAllIds()
            // An empty store means no receiver is registered and no broadcast is sent.
            if (appList.isEmpty()) {
                Logger.d("Cannot preload apps: appList is empty")
                return@launch
            }
            val filter = IntentFilter()
            filter.addAction("com.lock.screen.app.loaded")
            filter.addAction("com.lock.screen.app.loaded.finish")
            // Locking on the preloader stops overlapping jobs from swapping the receiver field at
            // the same time.
            synchronized(this@RealmeAppPreloader) {
                if (!isActive) return@launch
                // A receiver left from an earlier run is removed before the new one is stored, so
                // it is not left registered.
                unregisterReceiver(this@RealmeAppPreloader)
                receiver = AppPreloadEventReceiver(receiverCallback)
                val pkgList: ArrayList<String> = ArrayList()
                pkgList.addAll(appList)

                val cdoIntent = Intent("com.lock.screen.preload")
                cdoIntent.putStringArrayListExtra("packageNameList", pkgList)
                cdoIntent.putExtra("type", "1")
                cdoIntent.component = ComponentName(
                    "com.heytap.market",
                    "com.heytap.cdo.client.detail.ui.detail.lockscreen.LockScreenPreloadReceiver"
                )
                // Skip registering and broadcasting if the job was cancelled meanwhile
                if (isActive) {
                    IntentCompat.registerReceiverCompat(
                        context,
                        receiver,
                        filter,
                        true
                    )
                    // The broadcast is sent only after the receiver is registered, so loaded and
                    // finish replies are not missed.
                    context.sendBroadcast(cdoIntent)
                }
            }
        }
    }
}
