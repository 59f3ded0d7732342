/*
 * Bottom-sheet fragment that lists live gifts in a four-column grid, shows the viewer's coin
 * balance and runs the send flow when a gift is tapped. onCreate reads the gift config from the
 * arguments. onViewCreated takes the shared view model from the parent fragment, registers
 * giftSendListener as the adapter's onItemClick listener, and starts loading the coin balance and
 * the next gift page. A tap checks for self-gifting, then connectivity and coin balance while
 * locked on LiveGiftCoinManager, before showing the tip or sending. The offer and success
 * listeners are created lazily and passed into that send path.
 */
package com.dorririx.platform.gifting.presentation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.common.baseui.BaseFragment2
import com.dorririx.common.extentions.gone
import com.dorririx.common.extentions.show
import com.dorririx.common.listener.BaseEventListener
import com.dorririx.common.models.Gift
import com.dorririx.common.network.NetworkUtils
import com.dorririx.common.sharedPref.DorririxPreferenceManager
import com.dorririx.core.customInjections.roposotracker.DorririxTrackerWrapper
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.common.utils.DimenUtils
import com.dorririx.common.utils.NumberUtils
import com.dorririx.common.utils.ReportingUtils
import com.dorririx.common.utils.ToastUtils
import com.dorririx.platform.R
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.gifting.GiftTipCallback
import com.dorririx.platform.gifting.LiveGiftCoinManager
import com.dorririx.platform.gifting.LiveGiftConfigModel
import com.dorririx.platform.gifting.presentation.adapter.LiveGiftsAdapter
import com.dorririx.platform.gifting.presentation.model.LiveGiftsUiState
import com.dorririx.platform.gifting.presentation.viewmodel.LiveGiftsResponseCallback
import com.dorririx.platform.gifting.presentation.viewmodel.LiveGiftsViewModel
import com.dorririx.platform.live.profile.presentation.fragment.LiveGiftsDismissListener
import java.util.HashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException

class LiveGiftsFragment : BaseFragment2(), LiveGiftsDismissListener {
    /**
     * Created in onViewCreated. onDestroyView also reads it, so it must be set before the view is
     * destroyed.
     */
    lateinit var adapter: LiveGiftsAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var backgroundView: CoordinatorLayout
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var bottomSheet : ConstraintLayout
    private lateinit var coinBalanceLayout: LinearLayout
    private lateinit var coinBalanceText: TextView
    private val revampConfig by lazy { (PlatformComponentHolder.getComponent() as PlatformComponent).revampConfig() }
    /**
     * Set in onCreate from the "live_gift_config" argument. The send path and GiftSuccessListener
     * both read it, so an absent arguments bundle leaves it uninitialized and reading it throws.
     */
    lateinit var liveUserGiftConfigConfig: LiveGiftConfigModel

    /**
     * Kept as the Lazy delegate itself, so each `.value` access returns the same fragment-scoped
     * view model, created on first use.
     */
    private val viewModelDelegate = viewModels<LiveGiftsViewModel>()
    private val resourceProvider by lazy {
        (PlatformComponentHolder.getComponent() as PlatformComponent).resourceProvider()
    }
    /**
     * Null until onViewCreated. It comes from the parent fragment's ViewModelProvider, so the
     * parent and its other children share it.
     */
    var sharedViewModel: LiveSharedViewModel? = null

    /**
     * Cancelled before each relaunch, so at most one balance load started here runs at a time.
     */
    private var coinBalanceJob: Job? = null

    companion object

    /**
     * Wrapping each listener in a Lazy gives the fragment one instance per listener type, built
     * the first time the send path reads it.
     */
    private val giftOfferListenerDelegate = lazy { GiftOfferListener(this) }
    private val giftOfferListener by giftOfferListenerDelegate

    private val giftSuccessListenerDelegate = lazy { GiftSuccessListener(this) }
    private val giftSuccessListener by giftSuccessListenerDelegate

    override fun onLiveGiftsDismiss() {

    }

    /**
     * Registered under "onItemClick" in onViewCreated. args[0] is the tapped Gift. A gift_attempt
     * click is logged only when the gift has an id and the shared view model supplies a live
     * logger.
     */
    private val giftSendListener = object : BaseEventListener() {
        override fun onEvent(vararg args: Any?) {
            DorririxTrackerWrapper.trackEvent("giftSend", HashMap<String, String>())
            (args[0] as Gift?)?.let {
                it.id?.let { giftId ->
                    sharedViewModel?.getLiveLogger()?.let { imp ->
                        val params = hashMapOf("gift_id" to giftId)
                        val clickEvent = ClickEvent("click", "live", imp.buildParams(params), "gift_attempt",
                            "live_feed", liveUserGiftConfigConfig.fid, liveUserGiftConfigConfig.sessionId,
                            imp.getPageInfo().getPageName())
                        imp.getEventLogger().log(clickEvent)
                    }
                }
            }
            // Resolved before the checks because every dialog shown below needs the hosting
            // activity.
            val mActivity = requireActivity()
            val giftData = args[0] as Gift?
            val config: LiveGiftConfigModel = liveUserGiftConfigConfig
            val offerListener: GiftOfferListener = giftOfferListener
            val successListener: GiftSuccessListener = giftSuccessListener
            giftData?.let {
                // A viewer gifting their own stream sees the cannot-gift message, the attempt is
                // tracked as failed with reason "self", and the offer listener gets onError.
                if (config.creatorId == LiveGiftCoinManager.userRepository.getCurrentUser().id) {
                    GiftDialogHelper.showMessage(
                        mActivity, R.drawable.cannot_gift_self,
                        AppContextHolder.context.getString(R.string.yout_cant_gift_your_own_story)
                    )
                    LiveGiftCoinManager.trackGiftAttempt(it, false, "self")
                    offerListener.onError()
                } else {
                    // Locking on LiveGiftCoinManager makes the connectivity check, the balance
                    // comparison and the send one unit with respect to other code synchronized on
                    // the same object.
                    synchronized(LiveGiftCoinManager) {
                        // Connectivity counts as present when the ConnectivityManager is missing
                        // or throws a RuntimeException, so only active network info that is absent
                        // or not connecting blocks the send.
                        val isConnected = try {
                            val connectivityManager =
                                AppContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                            if (connectivityManager != null) {
                                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                                activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                            } else {
                                true
                            }
                        } catch (e: RuntimeException) {
                            ReportingUtils.reporter.logException(e)
                            true
                        }
                        if (!isConnected) {
                            LiveGiftCoinManager.log("network unavailable")
                            ToastUtils.showToast(
                                0,
                                LiveGiftCoinManager.resourceProvider.getString(R.string.offline_no_internet_text_message)
                            )
                        } else if (LiveGiftCoinManager.coinBalance < it.price) {
                            // Reached when the balance is below the price, for example 40 coins
                            // against a 50-coin gift. With a purchase URL the insufficient-coin
                            // message is shown, otherwise the keep-watching message. Both track a
                            // failed attempt with reason "insuf".
                            if (!TextUtils.isEmpty(LiveGiftCoinManager.coinPurchaseUrl)) {
                                GiftDialogHelper.showMessage(
                                    mActivity, R.drawable.sad_but_relieved,
                                    LiveGiftCoinManager.resourceProvider.getString(R.string.you_have_insufficient_coin)
                                )
                                LiveGiftCoinManager.log("insufficient coins")
                                LiveGiftCoinManager.trackGiftAttempt(it, false, "insuf")
                            } else {
                                GiftDialogHelper.showMessage(
                                    mActivity, R.drawable.keep_watching,
                                    LiveGiftCoinManager.resourceProvider.getString(R.string.sufficient_balance)
                                )
                                LiveGiftCoinManager.log("keep watching")
                                LiveGiftCoinManager.trackGiftAttempt(it, false, "insuf")
                            }
                        } else {
                            // the gifting tip is shown only once, before the first gift
                            val prefs = DorririxPreferenceManager.storage
                            if (!prefs.getBoolean("cts")) {
                                LiveGiftCoinManager.log("show tip")
                                GiftDialogHelper.showGiftTip(
                                    mActivity, it,
                                    GiftTipCallback(config, it, offerListener, successListener)
                                )
                                // The flag is written as soon as the tip dialog is shown, not
                                // after a send, so it stays set even if the tip is closed without
                                // gifting.
                                prefs.setParamStore(true, "cts")
                            } else {
                                LiveGiftCoinManager.log("tip already shown")
                                // Receives the same config and listener instances that the tip
                                // callback gets on the first-gift path.
                                LiveGiftCoinManager.sendGift(it, config, offerListener, successListener)
                            }
                        }
                    }
                }
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle the config stays unset. With a bundle that lacks the key, `!!`
        // throws here.
        arguments?.let {
            liveUserGiftConfigConfig = it.getParcelable("live_gift_config")!!
        }
        val params = HashMap<String, String>()
        // Tags the GiftClick tracking event with the source of this page.
        params["src"] = "life_gift_page"
        DorririxTrackerWrapper.trackEvent("GiftClick", params)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_gifts, container, false)
    }
    override fun onDestroyView() {
        if ("onItemClick".isNotEmpty()) {
            // Drops the listener added in onViewCreated, so the adapter stops holding
            // giftSendListener, which captures this fragment, once the view is gone.
            adapter.listeners?.remove("onItemClick")
        }
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentViewModelFragment = requireParentFragment()
        // Scoped to the parent fragment rather than this one, so gift-sent events and the live
        // logger are shared with the parent.
        sharedViewModel = ViewModelProvider(parentViewModelFragment).get(LiveSharedViewModel::class.java)

        recyclerView = view.findViewById(R.id.giftsRecyclerView)
        bottomSheet = view.findViewById<View>(R.id.bottom_sheet_layout) as ConstraintLayout
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        backgroundView = view.findViewById(R.id.background)
        backgroundView.setOnClickListener { dismiss() }

        coinBalanceLayout = view.findViewById(R.id.coin_balance_layout)
        coinBalanceText = view.findViewById(R.id.coin_text)
        // Four columns per row. The 16dp bottom padding with clipToPadding off lets the last row
        // scroll clear of the sheet's bottom edge.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.setPadding(0, 0, 0, DimenUtils.dpToPx(16))
        recyclerView.setClipToPadding(false)
        adapter = LiveGiftsAdapter()
        // These start values equal what the observer below sets for the status-1 state posted
        // before the first fetch.
        adapter.autoLoadMoreEnabled = true
        adapter.hasMore = 1
        recyclerView.adapter = adapter
        // The sheet starts hidden and is expanded in a post(), so the expand runs after the view's
        // first layout and the sheet rises from hidden.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(LiveGiftsBottomSheetCallback(this@LiveGiftsFragment))
        bottomSheet.post { this@LiveGiftsFragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED }

        // Creates the listener map only when the adapter has none, so existing entries are kept.
        if (adapter.listeners == null) {
            adapter.listeners = androidx.collection.ArrayMap()
        }
        adapter.listeners?.put("onItemClick", giftSendListener)

        val backgroundShape = GradientDrawable()
        // The revamp setting picks resource colors for the sheet and a tinted scrim. Otherwise a
        // fixed semi-transparent sheet color and a transparent background are used.
        if(revampConfig.isRevampEnabled())
        {
            backgroundShape.setColor(resourceProvider.getColor(R.color.live_bg_o_97))
            backgroundView.setBackgroundColor(resourceProvider.getColor(R.color.black_o_40))
        }else{
            backgroundShape.setColor(Color.parseColor("#80100018"))
            backgroundView.setBackgroundColor(Color.TRANSPARENT)
        }
        val radius = DimenUtils.dpToPxFloat(16f)

        // GradientDrawable takes x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners are rounded by 16dp.
        backgroundShape.setCornerRadii(
            floatArrayOf(
                radius, radius,
                radius, radius,
                0f, 0f,
                0f, 0f
            )
        )

        bottomSheet.setBackground(backgroundShape)

        val coinBalanceShape = GradientDrawable()
        coinBalanceShape.setColor(resourceProvider.getColor(R.color.white_o_20))
        // A maximal radius is clamped by the drawable to half the view's size, which gives the
        // balance chip pill-shaped ends.
        coinBalanceShape.setCornerRadius(Float.MAX_VALUE)
        coinBalanceLayout.background = coinBalanceShape

        coinBalanceJob?.cancel()
        coinBalanceJob = lifecycleScope.launch {


            // A null balance, or no shared view model, hides the balance layout. Otherwise the
            // number is formatted and shown.
            val coinBalance: Long? = sharedViewModel?.getCoinBalance()
            coinBalance?.let {
                coinBalanceLayout.show()
                coinBalanceText.text =
                    if (sharedViewModel != null) NumberUtils.formattedNumber(it) else null
            } ?: run {
                coinBalanceLayout.gone()
            }
        }

        // The UI state is destructured into message, gifts and status. A non-zero status toasts
        // any message and keeps load-more on, with hasMore set to the status. Status 0 turns auto
        // load-more off and appends the gifts. For example, status 1 posted before a fetch shows
        // the loading state, and a status-0 reply with 12 gifts adds them.
        viewModelDelegate.value.liveGifts.observe(viewLifecycleOwner, Observer { (message, gifts, status) ->
            if (status != 0) {
                if (!message.isNullOrEmpty()) {
                    ToastUtils.showToast(1, message)
                }
                adapter.hasMore = status
                adapter.autoLoadMoreEnabled = true
                adapter.notifyDataSetChanged()
            } else {
                adapter.autoLoadMoreEnabled = false
                if (gifts != null && gifts.size > 0) {
                    if (adapter.data == null) {
                        adapter.data = ArrayList()
                    }
                    // Pages are appended rather than replaced, so the list grows with every
                    // successful response.
                    adapter.data?.addAll(gifts)
                }

                adapter.notifyDataSetChanged()
            }
        })

        val viewModel = viewModelDelegate.value
        try {
            val nextUrl = viewModel.nextUrl
            // A page is fetched only when nextUrl is set and differs from the last requested URL
            // (case-sensitive), so the same page is not requested twice. When no new page exists,
            // nextUrl is cleared.
            if (nextUrl != null && !nextUrl.equals(viewModel.lastUrl, false)) {
                viewModel.lastUrl = viewModel.nextUrl
                // Status 1 is posted synchronously before the request, so the observer shows the
                // loading state while the fetch is in flight.
                viewModel.liveGifts.setValue(LiveGiftsUiState(status = 1))
                // The callback is given the view model so the response can be delivered into
                // liveGifts.
                NetworkUtils.fetch(viewModel.nextUrl, null, null, LiveGiftsResponseCallback(viewModel))
            } else {
                viewModel.nextUrl = null
            }
        } catch (e: JSONException) {
        }

    }

}
