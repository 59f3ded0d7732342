package glance.ui.sdk.bubbles.di.modules

import android.app.Activity
import android.app.Application
import android.content.Context
import glance.mobile.ads.gma.nativeads.GmaNativeAdManager
import glance.mobile.ads.gma.nativeads.GmaNativeAdsStandIn
import glance.render.sdk.PendingIntentHandler
import glance.render.sdk.PostUnlockIntentHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The highlights feed's own bindings (BubbleModule(application, activity), as its callers build it):
 * the application and screen, the context the feed's work runs in, the unlock launcher its actions go
 * through and the native ads.
 */
class BubbleModule(private val application: Application, private val activity: Activity) {
    fun provideApplication(): Application = application

    /** The application: the view model that keeps what is made from it outlives the screen. */
    fun provideContext(): Context = application

    fun provideActivity(): Activity = activity

    /** The feed's store and content reads run off the main thread. */
    fun provideCoroutineContext(): CoroutineContext = Dispatchers.IO

    /** Actions that open another screen wait for the unlock (the view renderer of BubbleComponent2). */
    fun provideViewRenderer(): PendingIntentHandler = PostUnlockIntentHandler.getInstance()

    fun provideGmaNativeAdManager(): GmaNativeAdManager = GmaNativeAdsStandIn()
}
