/*
 * Hosts a shop tab that stacks two child fragments in one frame: a native ShopMainFragment and,
 * above it, a web ShopFragment opened from links that the native screen reports. Selecting the tab
 * creates the native screen once. When the activity intent carries a shop URL, it instead rebuilds
 * the native screen around that URL after filling its beacon macros. Link clicks made while the
 * keyguard is locked are held in pendingShopUrl and replayed by the unlock listener; other clicks
 * open the web view at once. The time from onSelected to onDeselected or onStop is reported once
 * per visit, with destination recording whether a deep link drove it.
 */
package glance.ui.sdk.shop

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.selrofen.base.ui.viewModels.TabViewModel
import com.shop.injector.AppConfig
import com.shop.injector.ShopKoinInjector
import com.shop.navigation.CoponaData
import com.shop.navigation.ShopMainFragment
import glance.internal.content.sdk.beacons.BeaconData
import glance.internal.content.sdk.beacons.BeaconMacroReplacer
import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.commons.util.NetworkUtil
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.RenderUnlockListener
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import glance.render.sdk.utils.AccessibilityUtil
import glance.sdk.analytics.eventbus.di.GlanceAnalyticsComponent
import glance.sdk.commons.TabFragment
import glance.ui.sdk.LayoutIds
import glance.ui.sdk.ViewIds
import glance.ui.sdk.activity.home.ShopFragment
import glance.ui.sdk.activity.home.ShopTabMeta
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.views.BubblesActivity
import java.net.URLDecoder
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named

/**
 * The injected fields are set only when the host is a BubblesActivity, so every read of userId and
 * gpId first checks isInitialized.
 */
class ShopNativeFragment : TabFragment(LayoutIds.fragment_shop_container) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userId: String

    @Inject
    @Named("GpIdProvider")
    lateinit var gpId: String

    @Inject
    lateinit var shopTracker: GlanceAnalyticsComponent

    private var tabPlaceholder: View? = null
    private var shopFragment: ShopFragment? = null
    private var shopMainFragment: ShopMainFragment? = null

    private val tabViewModel: TabViewModel by activityViewModels { viewModelFactory }
    private val bubbleViewModel: BubbleViewModel by activityViewModels { viewModelFactory }

    /**
     * Set only by a click made while the keyguard is locked; onSuccess of unlockStatusListener
     * reads it to open the web view after unlock.
     */
    private var pendingShopUrl: String? = null
    private lateinit var unlockStatusListener: RenderUnlockListener

    /** True while the web view fragment is shown over the shop tab. */
    private var isWebViewOpen = false

    /**
     * Holds -1 when no visit is open; onSelected sets it to the current time and reportTabVisit
     * resets it.
     */
    private var sessionStartTime: Long = -1L
    /**
     * Becomes "web" when a deep link was handled during the current visit, and goes back to
     * "native" after each report.
     */
    private var destination = "native"

    companion object {
        private const val SHOP_FRAGMENT_TAG = "ShopNativeFragment"
        private const val KEY_SHOP_URL = "shop_url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is BubblesActivity) {
            (activity as BubblesActivity).component.inject(this)
        }
        activity?.application?.let {
            // If injection did not run, the config is built with an empty user id.
            val config = AppConfig(if (::userId.isInitialized) userId else "")
            ShopKoinInjector.initiateKoin(it, config)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabPlaceholder = view.findViewById(ViewIds.tab_placeholder)

        unlockStatusListener = object : RenderUnlockListener {
            override fun onFailure() {
                Logger.log("Screen Unlock Failed")
            }

            // Opens the link that was waiting for the device to be unlocked
            override fun onSuccess() {
                pendingShopUrl?.let { openWebView(it) }
            }
        }
    }

    override fun onFirstSelected() {
        // onSelected, which runs first, already opened the shop
    }

    override fun onSelected() {
        backPressedCallback.isEnabled = false
        if (!isWebViewOpen) {
            tabPlaceholder?.setVisible()
        }
        // checking for external Deeplink
        activity?.intent?.let { intent ->
            intent.getStringExtra(KEY_SHOP_URL)?.let { url ->
                destination = "web"
                // Pops the top back stack entry, holding the earlier native screen, before a new
                // one is added for the deep link.
                if (shopMainFragment != null) {
                    childFragmentManager.popBackStack()
                }
                // The extra is URL-encoded, so it is decoded as UTF-8 before the macros are
                // replaced.
                val shopUrl = URLDecoder.decode(url, Charsets.UTF_8.name())
                val beaconEvent = BeaconData().also {
                    it.timestamp = System.currentTimeMillis()
                    it.userId = if (::userId.isInitialized) userId else null
                    it.gpid = if (::gpId.isInitialized) gpId else null
                    it.tabId = tabViewModel.currentTab.tabId
                    it.networkType = DeviceNetworkType.fromContext(requireContext()).ordinal
                    it.impressionId = tabViewModel.currentTab.impressionId
                    it.contentId = tabViewModel.currentTab.contentId.orEmpty()
                    it.sourceId = activity?.let { activity ->
                        activity.intent?.let {
                            // Maps the tab source to a beacon source: "LS" gives LOCKSCREEN,
                            // "Home" gives HIGHLIGHTS, and any other value, or a missing activity
                            // or intent, gives TABS.
                            if (tabViewModel.currentTab.source == "LS") {
                                "LOCKSCREEN"
                            } else if (tabViewModel.currentTab.source == "Home") {
                                "HIGHLIGHTS"
                            } else {
                                "TABS"
                            }
                        }
                    } ?: "TABS"
                }
                val finalUrl = BeaconMacroReplacer.replaceMacros(beaconEvent, shopUrl)
                openShopMain(finalUrl)
            }
            // Removing the extra stops the same deep link from being handled again on the next
            // selection.
            intent.removeExtra(KEY_SHOP_URL)
        }

        // After a deep link, openShopMain has already set the field, so a second native screen is
        // not added.
        if (shopMainFragment == null) {
            openShopMain(null)
        }
        shopFragment?.onShown()
        sessionStartTime = System.currentTimeMillis()

        // The listener is registered on the shared handler on each selection, so unlock results
        // reach this fragment.
        PostUnlockIntentHandler.getInstance().unlockListener = unlockStatusListener
    }

    private fun openShopMain(url: String?) {
        val gpId = if (this::gpId.isInitialized) this.gpId else ""
        val activityId = tabViewModel.currentTab.contentId.orEmpty()
        val userId = if (this::userId.isInitialized) this.userId else ""

        shopMainFragment =
            ShopMainFragment().apply {
                arguments = Bundle().apply {
                    putString("DeeplinkUrl", url)
                    putParcelable("coponaData", CoponaData(gpId, activityId, userId))
                }
            }.also { shopMainFragment ->
                shopMainFragment.onLinkClicked = { shopUrl, isClicked ->
                    if (isClicked && AccessibilityUtil.isKeyguardLocked(context)) {
                        pendingShopUrl = shopUrl
                        activity?.also {
                            Intent(it, BubblesActivity::class.java).also { bubbleActivity ->
                                bubbleActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                PostUnlockIntentHandler.getInstance().handleIntent(it, bubbleActivity, null, null)
                            }
                        } ?: Logger.log("Fragment Activity is detached")
                    } else {
                        openWebView(shopUrl)
                    }
                }
            }
        showChildFragment(shopMainFragment)
    }

    private fun openWebView(shopUrl:String){
        isWebViewOpen = true
        tabPlaceholder?.setGone()
        backPressedCallback.isEnabled = false
        // Tells the native screen, while it is attached, that the web view is now open (false
        // means not closed).
        shopMainFragment?.takeIf { it.isAdded }?.webViewClosedHandler()?.invoke(false)
        // Only one web fragment exists at a time, so a link that arrives while one is open is
        // ignored.
        if (shopFragment == null) {
            val config = ShopTabMeta(false, shopUrl, false, true, false)
            shopFragment = ShopFragment().apply {
                arguments = Bundle()
                    .apply {
                        putParcelable("glance.shop.config", config)
                    }
            }.also { shopFragment ->
                shopFragment.presentedModally = true
                // On close, the web fragment is popped off the stack and the field is cleared, so
                // the next link builds a new one; the native screen is then told the web view
                // closed (true).
                shopFragment.onClose = {
                    isWebViewOpen = false
                    tabPlaceholder?.setVisible()
                    backPressedCallback.isEnabled = false
                    childFragmentManager.popBackStack()
                    this@ShopNativeFragment.shopFragment = null
                    this.shopMainFragment?.webViewClosedHandler()?.invoke(true)
                }
            }
            showChildFragment(shopFragment)
        }
    }

    private fun showChildFragment(fragment: Fragment?) {
        // Transactions are skipped when the fragment is detached or no child is given; each added
        // child gets its own back stack entry, so one popBackStack removes the latest.
        if (isAdded && fragment != null) {
            childFragmentManager.beginTransaction()
                .add(ViewIds.shop_frame, fragment, SHOP_FRAGMENT_TAG)
                .addToBackStack(null)
                .commit()
        }
    }

    private val backPressedCallback: BackPressedCallback by lazy { BackPressedCallback(this) }

    private class BackPressedCallback(private val fragment: ShopNativeFragment) :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Only disables itself, so later back presses pass to the dispatcher's other
            // callbacks.
            fragment.backPressedCallback.isEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // Removing before adding keeps one registration across repeated resumes; the lifecycle
        // owner also drops it when the fragment is destroyed.
        backPressedCallback.remove()
        activity.onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDeselected() {
        // Returns the web fragment to non-modal mode and turns off its back handling while another
        // tab is shown.
        shopFragment?.let {
            it.presentedModally = false
            it.onBackPressedCallback.isEnabled = false
        }
        backPressedCallback.isEnabled = false
        tabPlaceholder?.setGone()
        reportTabVisit()
    }

    /**
     * Reports a Shop tab visit with the time spent since the tab was selected
     */
    private fun reportTabVisit() {
        // Both onDeselected and onStop call this, and the -1 guard reports each visit only
        // once.
        if (sessionStartTime != -1L) {
            // A random UUID followed by the start time, for example "<uuid>1700000000000".
            val sessionId = UUID.randomUUID().toString() + sessionStartTime
            val metadata = JsonSerializer.toJson(
                mapOf(
                    "st_session_id" to sessionId,
                    "activitySessionId" to tabViewModel.currentTab.impressionId,
                    "glanceId" to tabViewModel.currentTab.contentId,
                    "destination" to destination,
                ),
                true
            )

            val tabId = tabViewModel.currentTab.tabId
            // The duration is now minus the start time; a start at 1000 and a report at 4500 give
            // 3500 ms.
            bubbleViewModel.analytics.dynamicWebTabVisitEvent(
                "shop_tab_opened",
                System.currentTimeMillis() - sessionStartTime,
                "GLANCE_SHOP_TAB",
                bubbleViewModel.getTabSource(tabId),
                sessionStartTime,
                NetworkUtil.getNetworkType().name,
                tabId,
                metadata
            )
            sessionStartTime = -1
            destination = "native"
        }
    }

    override fun onStop() {
        super.onStop()
        // If onDeselected already reported the visit, the -1 guard makes this call do nothing.
        reportTabVisit()
    }
}
