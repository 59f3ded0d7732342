/*
 * Drives a live fragment container inside a parent fragment: each FragmentRequest is turned into a
 * fragment by LiveFragmentFactory and added to the parent's child fragment manager, while
 * requestStack keeps the requests for back navigation. The most recently created fragment, held in
 * currentFragment, receives JavaScript, loading, pause and page-index calls, and volume calls go
 * to the HLS player. Pager state arrives by local broadcast and is passed into each new fragment.
 * initFromArgs shows the first request and registers the receiver, release unregisters it before
 * dropping the parent, and fetchAppInit schedules or cancels the periodic profanity-list download.
 */
package com.dorririx.platform.rsdk.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.webkit.ValueCallback
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.inmobi.koral.IKoralSDK
import com.inmobi.koral.commons.ConfigHelper
import com.dorririx.common.baseui.BaseFragment2
import com.dorririx.common.baseui.BaseFragment3
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.core.live.profanity.ProfanityDatabase
import com.dorririx.core.live.profanity.ProfanityDataFetchWorker
import com.dorririx.common.sharedPref.DorririxPreferenceManager
import com.dorririx.common.sharedPref.StorageWrapper
import com.dorririx.common.utils.AnalyticsHelper
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.libWebApi.LiveWebView
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.platform.StringIds
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.page.presentation.fragment.LivePagerFragment
import com.dorririx.platform.live.page.presentation.fragment.PagerIndexProvider
import com.dorririx.platform.rsdk.abstraction.LiveFragmentFactory
import com.dorririx.platform.rsdk.abstraction.LiveFragmentProvider
import com.dorririx.platform.rsdk.util.FragmentRequest
import com.dorririx.platform.rsdk.util.LivePagerState
import com.dorririx.platform.rsdk.util.PagerRequest
import com.dorririx.platform.rsdk.util.DorririxLiveFragArgs
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import java.util.Stack
import java.util.concurrent.TimeUnit

class LiveFragmentManagerImpl(
    private val containerId: Int,
    private var parentFragment: Fragment?,
    private var hlsPlayer: HlsPlayer?,
    private val extras: androidx.collection.ArrayMap<String, Any>?,
    private val source : String?
) : LiveFragmentManager, PagerIndexProvider {

    /**
     * Replaced on every showRequest, even when the fragment could not be attached, and cleared by
     * release.
     */
    private var currentFragment: BaseFragment2? = null
    /**
     * Seeded with one request by initFromArgs, popped by handleBackPress and only peeked by
     * navigateBackInPager.
     */
    private val requestStack = Stack<FragmentRequest>()
    /**
     * Set from broadcasts, passed to every fragment showRequest creates, and reset to null when a
     * deep link arrives.
     */
    private var livePagerState: LivePagerState? = null
    private val appInitProvider by lazy {
        (PlatformComponentHolder.get() as PlatformComponent).appInitProvider.get()
    }

    private val liveFragmentProvider: LiveFragmentProvider by lazy {
        LiveFragmentFactory()
    }

    /**
     * Reaches the web view only when the current fragment is a LivePagerFragment with a web tab
     * holder and a live binding; otherwise nothing runs and the callback is never called.
     */
    override fun evaluateJs(js: String, callback: ValueCallback<String>?) {
        (currentFragment as? LivePagerFragment)?.run {
            webTabHolder?.let { holder ->
                holder.webFragment.binding?.let {
                    (it.liveWebView as LiveWebView).postEvaluateJavascript(js, callback)
                }
            }
        }
    }

    /**
     * Registered for "ActionLivePagerState" in initFromArgs and unregistered in release, both
     * through the parent fragment's context.
     */
    private val pagerStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            livePagerState = intent.getParcelableExtra("livePagerState")
        }
    }

    /**
     * Returns true only when the current fragment intercepted the press and no pop or re-show
     * happened here. For example, with stack [PagerRequest], a fragment returning true and two
     * child back-stack entries, one entry is popped, skipBackPress becomes true and the result is
     * false.
     */
    override fun handleBackPress(): Boolean {
        var skipBackPress = false
        // A null current fragment counts as intercepted, because null is not false.
        val intercepted = currentFragment?.onBackPressed() != false
        if (intercepted) {
            // A request is popped on every intercepted press, whether or not it is a pager
            // request.
            val targetFrag = if (requestStack.isEmpty()) null else requestStack.pop()
            if ((targetFrag is PagerRequest) || (targetFrag?.getPrevRequest() is PagerRequest)) {
                parentFragment?.childFragmentManager?.run {
                    // With a single entry left, the pop empties the container, so the previous
                    // request is shown to refill it.
                    if (backStackEntryCount > 1) {
                        popBackStack()
                        skipBackPress = true
                    } else {
                        popBackStack()
                        targetFrag?.getPrevRequest()?.let {
                            skipBackPress = true
                            showRequest(it)
                        }
                    }
                }
            }
        }

        // A false return also covers the case where this method already navigated by itself.
        if (!skipBackPress && intercepted)
            return true

        return false
    }

    /**
     * Runs the app-init step first, then keeps the profanity fetch schedule in line with the
     * feature registry.
     */
    override suspend fun fetchAppInit() {
        //gather app init config
        appInitProvider?.appInit(AppContextHolder.applicationContext)

        // Without an application context, no scheduling or database work happens.
        val ctx = AppContextHolder.applicationContext ?: return

        val featureRegistry: LiveFeatureRegistry = (FeatureRegistriesComponentHolder.get() as FeatureRegistriesComponent).getLiveFeatureRegistry()
        //Remove any previous configuration
        if (!featureRegistry.profanity.isEnabled()) {
            WorkManager.getInstance(ctx).cancelAllWorkByTag("ProfanityFetch")
            (DorririxPreferenceManager.buyOrConversionPref.storage as StorageWrapper).setParamStore(-1L, "profanity_periodic_request_scheduled_duration")
            return
        }
        //If the scheduled frequency changed, reschedule the periodic fetch
        val storedPref = DorririxPreferenceManager.buyOrConversionPref
        val lastSyncedTime = (storedPref.storage as StorageWrapper).sharedPreferences.getLong("profanity_periodic_request_scheduled_duration", -1L)
        // Rescheduling happens only when the stored period differs from the registry value. For
        // example, a stored 3600000 with a registry value of 7200000 cancels and enqueues again,
        // while equal values skip straight to the database.
        if (lastSyncedTime == -1L || lastSyncedTime != featureRegistry.profanitySyncFrequency.get()) {
            //Remove any previous configuration
            WorkManager.getInstance(ctx).cancelAllWorkByTag("ProfanityFetch")
            //schedule sync
            val syncFrequency = featureRegistry.profanitySyncFrequency.get()
            // 10 minutes is 600000 ms of flex. The period itself is taken as milliseconds from the
            // registry, and the exponential backoff starts at 5 minutes, which is 300000 ms.
            val flexFrequency = TimeUnit.MINUTES.toMillis(10L)
            val profanityFetchRequest = PeriodicWorkRequest.Builder(ProfanityDataFetchWorker::class.java, syncFrequency, TimeUnit.MILLISECONDS, flexFrequency, TimeUnit.MILLISECONDS)
                .addTag("ProfanityFetch")
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, TimeUnit.MILLISECONDS.convert(5L, TimeUnit.MINUTES), TimeUnit.MILLISECONDS)
                .build()

            // Under KEEP, an existing unique work would be left in place, so the cancel by tag
            // above is what lets the new period take effect. The period is stored only after the
            // work is enqueued.
            WorkManager.getInstance(ctx).enqueueUniquePeriodicWork(
                "ProfanityFetch",
                ExistingPeriodicWorkPolicy.KEEP,
                profanityFetchRequest
            )
            (storedPref.storage as StorageWrapper).setParamStore(featureRegistry.profanitySyncFrequency.get(), "profanity_periodic_request_scheduled_duration")
        }

        // Reached only when profanity is enabled, whether or not the schedule changed.
        ProfanityDatabase.getInstance(ctx)
    }

    /**
     * Has an effect only when the current fragment is a BaseFragment3.
     */
    override fun setFragmentLoading(loading: Boolean) {
        (currentFragment as? BaseFragment3)?.run {
            showIvLoading(loading)
        }
    }

    override fun setParentFragment(fragment: Fragment?) {
        this.parentFragment = fragment
    }

    override fun onPauseFragment() {
        (currentFragment as? BaseFragment3)?.pauseFragment()
    }

    /**
     * Unregistering needs the parent's context, so it must come before parentFragment is cleared.
     */
    override fun release() {
        parentFragment?.context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(pagerStateReceiver)
        }
        AnalyticsHelper.getInstance().reset()
        currentFragment = null
        parentFragment = null
    }

    override fun navigateBackInPager() {
        // Works only while the top request is a PagerRequest. The stack is peeked, not popped.
        if ((if (requestStack.isEmpty()) null else requestStack.peek()) !is PagerRequest) return
        val fragment = currentFragment as? LivePagerFragment
        fragment?.run {
            if(isAdded){
                val backEntryCount = this.childFragmentManager.backStackEntryCount
                if(backEntryCount > 0){
                    this.childFragmentManager.popBackStack()
                }else {
                    // With nothing left on the pager's own back stack, the pager jumps to its
                    // selected page, or to page 0 when none is set.
                    val selectedIndex = this.selectedIndex ?: 0
                    this.binding.pager.currentItem = selectedIndex
                }
            }
        }
    }

    override fun clearSession() {
        ConfigHelper.forgetToken()
        IKoralSDK.destroy()
        ConfigHelper.forgetToken()
    }

    /**
     * Null when no player has been set.
     */
    override fun getVolumeFlow() = hlsPlayer?.getVolumeFlow()

    override fun setHlsPlayer(hlsPlayer: HlsPlayer?) {
        this.hlsPlayer = hlsPlayer
    }

    override fun initFromArgs(args: DorririxLiveFragArgs) {
        // A deep link discards restored pager state and earlier requests, so its own request
        // becomes the only entry.
        if (args.deepLinkData != null) {
            livePagerState = null
            requestStack.clear()
        }
        // Without a deep link, an existing stack is kept and its top request is shown again.
        if (requestStack.isEmpty())
            requestStack.add(DorririxFragArgsToRequest().resolveFragSource(args, livePagerState))
        if ( args.deepLinkData?.deepLink != null ) {
            AnalyticsHelper.getInstance().setNewSessionInfo(source)
        }
        // peek leaves the request on the stack for handleBackPress to pop later.
        showRequest(requestStack.peek())
        parentFragment?.context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                pagerStateReceiver, IntentFilter("ActionLivePagerState")
            )
        }
        if ( args.deepLinkData?.deepLink != null ) {
            // Logs the class of the fragment just created by showRequest above.
            val fragmentName = currentFragment?.let { it::class.simpleName.toString() }
            val streamId = args.deepLinkData?.streamId
            AnalyticsHelper.getInstance().logDeeplinkFragCreated(streamId, fragmentName)
        }
    }

    override fun setVolume(volume: Float) {
        hlsPlayer?.setVolume(volume)
    }

    /**
     * Creates a new fragment on every call. If the parent is not attached, the fragment becomes
     * current but is never added, and a deep-link error is logged instead.
     */
    fun showRequest(req: FragmentRequest) {
        currentFragment = liveFragmentProvider.createPagerFragment(
            req,
            hlsPlayer,
            livePagerState
        )
        if (parentFragment?.isAdded == true) {
            currentFragment?.let { fragNotNull ->
                parentFragment?.childFragmentManager?.run {
                    // The fragment's own tag is used both as the fragment tag and as the
                    // back-stack name.
                    beginTransaction()
                        .add(
                            containerId,
                            fragNotNull,
                            fragNotNull.getFragmentTag()
                        )
                        .addToBackStack(fragNotNull.getFragmentTag())
                        .commit()
                }
            }
        } else {
            val errMsg  = (ResourceProviderComponentHolder.get() as ResourceProviderComponent)
                .getStringProvider().getString(StringIds.fragment_not_added)
            val fragmentName = currentFragment?.let { it::class.simpleName }
            AnalyticsHelper.getInstance().logDeeplinkError(errMsg , fragmentName)
        }
        (currentFragment as? LivePagerFragment)?.run {
            // Extras are set after the transaction call, and also when the fragment was not
            // attached.
            this.extras = this@LiveFragmentManagerImpl.extras
        }
    }


    override fun getPageIndex(): Int? {
        // Null when the current fragment does not provide a page index.
        return (currentFragment as? PagerIndexProvider)?.getPageIndex()
    }
}
