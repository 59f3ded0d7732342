/*
 * Starts the Google Mobile Ads SDK and tells a listener when it is ready. init gives up while
 * offline and answers at once if a finished start has been recorded. Otherwise it launches the SDK
 * start on an IO coroutine, whose completion callback records success and notifies the listener.
 */
package glance.mobile.ads.gma

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.NetworkUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal object GlanceGoogleAds {
    @Volatile
    private var initialized = AtomicBoolean(false)
    private val lock = Any()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    fun init(
        context: Context,
        listener: InitializationListener?
    ) {
        // Offline calls return without ever invoking the listener.
        if (!NetworkUtil.isConnected()) {
            Logger.info("Device is offline. Cannot init GoogleAds")
            return
        }
        if (initialized.get()) {
            Logger.info("GoogleAds already initialized!")
            listener?.onInitialized()
            return
        }

        synchronized(lock) {
            Logger.info("Initializing GoogleAds")
            // The lock covers only the launch; the flag is set later, in the completion callback.
            scope.launch {
                MobileAds.initialize(context) { status ->
                    onInitialized(listener, status)
                }
            }
        }
    }

    private fun onInitialized(
        listener: InitializationListener?,
        status: InitializationStatus
    ) {
        Logger.info("GoogleAds initialized!")
        initialized.set(true)
        listener?.onInitialized()
    }
}
