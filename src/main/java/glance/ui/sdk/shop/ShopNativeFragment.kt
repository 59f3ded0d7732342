package glance.ui.sdk.shop

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.selrofen.base.ui.viewModels.ActivityViewModel
import com.shop.injector.AppConfig
import com.shop.injector.ShopKoinInjector
import com.shop.navigation.CoponaData
import com.shop.navigation.ShopMainFragment
import glance.internal.content.sdk.beacons.BeaconEvent
import glance.internal.content.sdk.beacons.BeaconUrls
import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.JsonUtils
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.UnlockStatusListener
import glance.render.sdk.extensions.makeGone
import glance.render.sdk.extensions.makeVisible
import glance.render.sdk.utils.AccessibilityUtils
import glance.sdk.GlanceSdkApi
import glance.sdk.commons.TabFragment
import glance.ui.sdk.ActivityLauncher
import glance.ui.sdk.LayoutIds
import glance.ui.sdk.ResourceIds
import glance.ui.sdk.activity.home.ShopFragment
import glance.ui.sdk.activity.home.ShopTabMeta
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.views.BubblesActivity
import java.net.URLDecoder
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named

class ShopNativeFragment : TabFragment(LayoutIds.fragment_shop_container) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userId: String

    @Inject
    @Named("GpIdProvider")
    lateinit var gpId: String

    @Inject
    lateinit var shopTracker: GlanceSdkApi

    private var tabPlaceholder: View? = null
    private var shopFragment: ShopFragment? = null
    private var shopMainFragment: ShopMainFragment? = null

    private val tabViewModel: ActivityViewModel by activityViewModels { viewModelFactory }
    private val bubbleViewModel: BubbleViewModel by activityViewModels { viewModelFactory }

    private var pendingShopUrl: String? = null
    private lateinit var unlockStatusListener: UnlockStatusListener

    /** True while the web view fragment is shown over the shop tab. */
    private var isWebViewOpen = false

    /**
     * -1 marks that no tab visit is being timed.
     */
    private var sessionStartTime: Long = -1L
    /**
     * This becomes "web" when a deeplink opened the tab and is reset to "native" after each
     * report.
     */
    private var destination = "native"

    companion object {
        private const val SHOP_FRAGMENT_TAG = "ShopNativeFragment"
        private const val KEY_SHOP_URL = "shop_url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs only under BubblesActivity. Under any other host the lateinit fields stay
        // unset, which is why later code checks isInitialized.
        if (activity is BubblesActivity) {
            (activity as BubblesActivity).getActivityComponent().inject(this)
        }
        activity?.application?.let {
            val config = AppConfig(userId)
            ShopKoinInjector.initiateKoin(it, config)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabPlaceholder = view.findViewById(ResourceIds.tab_placeholder)

        unlockStatusListener = object : UnlockStatusListener {
            override fun onFailure() {
                Logger.log("Screen Unlock Failed")
            }

            // Opens the link that was waiting for the device to be unlocked
            override fun onSuccess() {
                pendingShopUrl?.let { openWebView(it) }
            }
        }
    }

    override fun onTabSelected() {
        backPressedCallback.isEnabled = false
        if (!isWebViewOpen) {
            tabPlaceholder?.makeVisible()
        }
        // checking for external Deeplink
        activity?.intent?.let { intent ->
            intent.getStringExtra(KEY_SHOP_URL)?.let { url ->
                destination = "web"
                if (shopMainFragment != null) {
                    childFragmentManager.U()
                }
                // The extra is URL-encoded and is decoded as UTF-8 before use.
                val shopUrl = URLDecoder.decode(url, Charsets.UTF_8.name())
                val beaconEvent = BeaconEvent().also {
                    it.timestamp = System.currentTimeMillis()
                    it.eventId = 82819.toString()
                    // Null is sent for user and GP ids when they were never injected.
                    it.userId = if (::userId.isInitialized) userId else null
                    it.gpId = if (::gpId.isInitialized) gpId else null
                    it.activityType = tabViewModel.boardState.activityType
                    it.networkType = DeviceNetworkType.fromContext(requireContext())
                    it.activitySessionId = tabViewModel.boardState.activitySessionId
                    it.activityId = tabViewModel.boardState.activityId.orEmpty()
                    it.source = activity?.let { activity ->
                        activity.intent?.let {
                            // Entry point "LS" maps to LOCKSCREEN and "Home" to HIGHLIGHTS. Any
                            // other value, or a missing activity or intent, gives TABS.
                            if (tabViewModel.boardState.entryPoint == "LS") {
                                "LOCKSCREEN"
                            } else if (tabViewModel.boardState.entryPoint == "Home") {
                                "HIGHLIGHTS"
                            } else {
                                "TABS"
                            }
                        }
                    } ?: "TABS"
                }
                // If no beacon URL can be built, the decoded link is used as is.
                val finalUrl = BeaconUrls.buildUrl(beaconEvent, shopUrl) ?: shopUrl
                openShopMain(finalUrl)
            }
            // The extra is removed once read, so selecting the tab again does not reopen the same
            // deeplink.
            intent.removeExtra(KEY_SHOP_URL)
        }

        // This is reached on a first selection without a deeplink, so the native shop opens with a
        // null deeplink.
        if (shopMainFragment == null) {
            openShopMain(null)
        }
        shopFragment?.onShown()
        sessionStartTime = System.currentTimeMillis()

        // This is re-registered on every tab selection, so a successful unlock routes the pending
        // link to this fragment.
        PostUnlockIntentHandler.getInstance().unlockStatusListener = unlockStatusListener
    }

    private fun openShopMain(url: String?) {
        // Empty strings stand in for ids that were never injected.
        val gpId = if (this::gpId.isInitialized) this.gpId else ""
        val activityId = tabViewModel.boardState.activityId.orEmpty()
        val userId = if (this::userId.isInitialized) this.userId else ""

        shopMainFragment =
            ShopMainFragment().apply {
                arguments = Bundle().apply {
                    putString("DeeplinkUrl", url)
                    putParcelable("coponaData", CoponaData(gpId, activityId, userId))
                }
            }.also { shopMainFragment ->
                shopMainFragment.onLinkClicked = { shopUrl, isClicked ->
                    if (isClicked && AccessibilityUtils.isDeviceLocked(context)) {
                        pendingShopUrl = shopUrl
                        activity?.also {
                            Intent(it, BubblesActivity::class.java).also { bubbleActivity ->
                                bubbleActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                ActivityLauncher.startActivity(it, bubbleActivity, null, null)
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
        tabPlaceholder?.makeGone()
        backPressedCallback.isEnabled = false
        // Selection on the shop main fragment stays off while the web view covers it, and onClose
        // turns it back on.
        shopMainFragment?.takeIf { it.isAdded }?.selectionHandler?.invoke(false)
        // Only one web view fragment exists at a time. Later links, while one is open, only hide
        // the placeholder and turn off selection.
        if (shopFragment == null) {
            val config = ShopTabMeta(false, shopUrl, false, true, false)
            shopFragment = ShopFragment().apply {
                arguments = Bundle()
                    .apply {
                        putParcelable("glance.shop.config", config)
                    }
            }.also { shopFragment ->
                shopFragment.presentedModally = true
                // Clearing shopFragment lets the next link create a fresh web view fragment.
                shopFragment.onClose = {
                    isWebViewOpen = false
                    tabPlaceholder?.makeVisible()
                    backPressedCallback.isEnabled = false
                    childFragmentManager.U()
                    this@ShopNativeFragment.shopFragment = null
                    this.shopMainFragment?.selectionHandler?.invoke(true)
                }
            }
            showChildFragment(shopFragment)
        }
    }

    private fun showChildFragment(fragment: Fragment?) {
        // Nothing is shown when this fragment is detached or the fragment is null. Each child goes
        // on the back stack under the shared tag.
        if (isAdded && fragment != null) {
            childFragmentManager.beginTransaction()
                .add(ResourceIds.shop_frame, fragment, SHOP_FRAGMENT_TAG)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * The lazy delegate keeps one instance, so every enable and disable acts on the callback
     * registered in onResume.
     */
    private val backPressedCallback: BackPressedCallback by lazy { BackPressedCallback(this) }

    private class BackPressedCallback(private val fragment: ShopNativeFragment) :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A handled back press only disables this callback, so the next press reaches the next
            // handler.
            fragment.backPressedCallback.isEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        activity.onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onTabUnselected() {
        shopFragment?.let {
            it.presentedModally = false
            it.backPressedCallback.isEnabled = false
        }
        backPressedCallback.isEnabled = false
        tabPlaceholder?.makeGone()
        reportTabVisit()
    }

    /**
     * Reports a Shop tab visit with the time spent since the tab was selected
     */
    private fun reportTabVisit() {
        // Both onTabUnselected and onStop call this, and the -1 guard reports each visit only
        // once.
        if (sessionStartTime != -1L) {
            // A start time of 5000 yields the UUID text followed by "5000".
            val sessionId = UUID.randomUUID().toString() + sessionStartTime
            val metadata = JsonUtils.toJson(
                mapOf(
                    "st_session_id" to sessionId,
                    "activitySessionId" to tabViewModel.boardState.activitySessionId,
                    "destination" to destination,
                ),
                true
            )

            bubbleViewModel.analytics.shopTabVisitEvent(
                "shop_tab_opened",
                tabViewModel.boardState.activityId,
                tabViewModel.boardState.activityType,
                System.currentTimeMillis() - sessionStartTime,
                "GLANCE_SHOP_TAB",
                metadata,
                tabViewModel.currentSessionId()
            )
            sessionStartTime = -1
            destination = "native"
        }
    }

    override fun onStop() {
        super.onStop()
        reportTabVisit()
    }
}
