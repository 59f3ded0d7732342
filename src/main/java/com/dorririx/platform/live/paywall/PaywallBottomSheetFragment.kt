/*
 * Shows a bottom sheet that lets a live-show viewer collect free coins. It reads a paywall config
 * from its arguments, asks its view model for the coin balance, and on a tap of the collect button
 * starts a transaction and logs a click event. Results come back on four LiveData streams
 * (balance, transaction, and an error for each), and each one switches the sheet between loading,
 * retry and content states. A successful transaction dismisses the sheet, logs an impression and
 * hands a pitara config to the view model shared with the parent fragment.
 */
package com.dorririx.platform.live.paywall

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.analytics_api.data.events.ImpressionEvent
import com.dorririx.common.extentions.hide
import com.dorririx.common.extentions.setOnSingleClickListener
import com.dorririx.common.extentions.show
import com.dorririx.common.utils.NumberUtils
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.R
import com.dorririx.platform.databinding.PaywallBottomFragmentBinding
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.paywall.data.PaywallConfigModel
import com.dorririx.platform.live.paywall.data.PaywallPitaraConfigModel
import com.dorririx.platform.live.paywall.domain.PaywallUseCase
import com.dorririx.core.util.dpToPx
import dagger.internal.Preconditions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The arguments must carry a PaywallConfigModel under "paywall_config", and the sheet must be
 * hosted by a parent fragment, because the shared view model is scoped to it.
 */
class PaywallBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: PaywallBottomFragmentBinding
    /**
     * This is set only in onCreate from the arguments. With no arguments at all it stays
     * uninitialised, and the first read of it throws.
     */
    private lateinit var paywallConfig: PaywallConfigModel

    private val resourceProvider: ResourceProvider by lazy {
        PlatformComponentHolder.getComponent().resourceProvider()
    }

    private val paywallUseCase: PaywallUseCase by lazy {
        val useCase = (PlatformComponentHolder.getComponent() as PlatformComponent).paywallModule.providePaywallUseCase()
        Preconditions.checkNotNull(useCase)
        useCase
    }

    private val viewModel: PaywallBottomSheetFragmentViewModel by viewModels()

    /**
     * This is scoped to the parent fragment, so the pitara config and logger set or read here are
     * the same instances the parent sees. requireParentFragment() throws if the sheet was shown
     * without a parent fragment.
     */
    private val mLiveSharedViewModel: LiveSharedViewModel by viewModels(
        { requireParentFragment() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The !! throws at creation when the bundle lacks the "paywall_config" key.
            paywallConfig = getParcelable<PaywallConfigModel>("paywall_config")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = PaywallBottomFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet starts out idle, with the coin icon and button text showing and the progress
        // spinner hidden.
        setLoadingState(false)

        // Rounded backgrounds for the collect button and the coin balance
        val collectButtonCornerRadius = dpToPx(8f).toFloat()
        // The value passed as colorResId is already a resolved color int from getColor, which
        // matches the @ColorInt parameter.
        val collectButtonDrawable = createRoundedDrawable(
            cornerRadius = collectButtonCornerRadius,
            colorResId = resourceProvider.getColor(R.color.white)
        )
        binding.layoutCollectFreeCoin.background = collectButtonDrawable
        binding.layoutCollectFreeCoin.isEnabled = true
        val tvClaimsDrawable = createRoundedDrawable(
            cornerRadius = dpToPx(20f).toFloat(),
                colorResId = resourceProvider.getColor(R.color.white_30)
        )
        binding.tvPaywallCoinBalance.background = tvClaimsDrawable

        // Handle click events
        binding.layoutCollectFreeCoin.setOnSingleClickListener {
            // Disabling the button stops repeat taps from starting a second transaction. It is
            // enabled again only by the two error observers, and a success dismisses the sheet
            // instead.
            setLoadingState(true)
            binding.layoutCollectFreeCoin.isEnabled = false
            // A transaction starts only when both chid and stid are non-null. The click event
            // below is logged either way.
            paywallConfig.chid?.let { chid ->
                paywallConfig.stid?.let { stid ->
                    viewModel.doPaywallTransaction(stid, chid)
                }
            }
            mLiveSharedViewModel.liveLogger.apply {
                // With Map.plus, entries from commonParams replace any entry with the same key, so
                // a shared "chid" there would win over the one from the paywall config. A null
                // loggedIn is logged as "not_logged_in" and a null freeShow as "free_show_ended".
                val params = mapOf(
                    "show_end_in" to paywallConfig.showEndIn,
                    "viewer_count" to "${paywallConfig.viewerCount}",
                    "coins_required" to "${paywallConfig.coinsRequired}",
                    "coins_balance" to "${paywallConfig.coinsBalance}",
                    "login_state" to if (paywallConfig.loggedIn == true) "logged_in" else "not_logged_in",
                    "Source" to if (paywallConfig.freeShow == true) "free_show" else "free_show_ended",
                    "timestamp" to "${System.currentTimeMillis()}",
                    "chid" to paywallConfig.chid,
                    "stid" to paywallConfig.stid,
                    "userid" to userDetails.userId(),
                    "livecard_id" to paywallConfig.livecardId,
                    sourceParam(),
                ) + (commonParams ?: emptyMap())
                val sessionId = session().sessionId()
                analyticsTracker().track(
                    ClickEvent(
                        "click", "live", params, "collect_free_coins", SCREEN_COMPONENT,
                        paywallConfig.stid, paywallConfig.chid, sessionId
                    )
                )
            }
        }

        // Every emission, null included, switches to the content view. A null balance is shown as
        // the formatted form of 0.
        viewModel.coinBalance.observe(viewLifecycleOwner) { value ->
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {

                    setRetryState(true)
                    val coins = NumberUtils.formattedNumber((value ?: 0L))
                    binding.tvPaywallCoinBalance.text = coins

            }
        }

        viewModel.transactionData.observe(viewLifecycleOwner) { transactionData ->
            if (transactionData != null) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {

                    setLoadingState(false)
                    // Dismissing comes first. The steps after it contain no suspension point, so
                    // they still run to the end in this coroutine.
                    this@PaywallBottomSheetFragment.dismiss()

                        mLiveSharedViewModel.liveLogger.apply {
                            val params = mapOf(
                                "coins_required" to "${paywallConfig.coinsRequired}",
                                "coins_balance" to "${paywallConfig.coinsBalance}",
                                "coins_given_from_pitara" to "${(transactionData.coins ?: 0L)}",
                                "Source" to if (paywallConfig.freeShow == true) "free_show" else "free_show_ended",
                                "timestamp" to "${System.currentTimeMillis()}",
                                "chid" to paywallConfig.chid,
                                "stid" to paywallConfig.stid,
                                "userid" to userDetails.userId(),
                                "livecard_id" to paywallConfig.livecardId,
                                sourceParam(),
                            ) + (commonParams ?: emptyMap())
                            analyticsTracker().track(
                                ImpressionEvent(
                                    "impression", "live", null, "premium_show_pitara",
                                    session().sessionId(), params
                                )
                            )
                        }
                    // The parent observes this shared value to show the pitara. Setting .value is
                    // allowed here because the coroutine runs on Dispatchers.Main.
                    mLiveSharedViewModel.pitaraConfig.value =  PaywallPitaraConfigModel(NumberUtils.formattedNumber((transactionData.coins ?: 0L)),1000L)
                }
            }
        }

        // A failed balance fetch shows the retry view, clears the spinner and lets the user tap
        // collect again.
        viewModel.coinBalanceError.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {

                setRetryState(false)

                setLoadingState(false)
                binding.layoutCollectFreeCoin.isEnabled = true

            }
        }

        // A failed transaction shows the same retry view, whose button refetches the balance
        // rather than repeating the transaction.
        viewModel.transactionDataError.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {

                setLoadingState(false)
                binding.layoutCollectFreeCoin.isEnabled = true

                setRetryState(false)

            }
        }

        fetchCoinBalance()
    }

    private fun fetchCoinBalance() {
        viewModel.fetchCoinBalance()
    }

    /**
     * true shows the content layout and hides retry, and false does the reverse.
     * setOnClickListener replaces any earlier listener, so repeated errors do not stack listeners.
     */
    private fun setRetryState(state: Boolean) {
        if (state) {
            binding.retryLayout.retryViewGroup.hide()
            binding.paywallInsufficientLayout.show()
        } else {
            binding.paywallInsufficientLayout.hide()
            binding.retryLayout.retryViewGroup.show()
            binding.retryLayout.retryButton.setOnClickListener {
                fetchCoinBalance()
            }
        }
    }

    /**
     * While loading, the spinner takes the place of the coin icon and the button text.
     */
    private fun setLoadingState(isInLoadingState: Boolean) {
        binding.progressJoinNow.isVisible = isInLoadingState
        binding.imageCollectFreeCoin.isVisible = !isInLoadingState
        binding.buttonText.isVisible = !isInLoadingState
    }

    /**
     * A null color or radius leaves the GradientDrawable's default for that property.
     */
    private fun createRoundedDrawable(cornerRadius: Float?, @ColorInt colorResId: Int?): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            if (colorResId != null) {
                setColor(colorResId)
            }
            if (cornerRadius != null) {
                this.cornerRadius = cornerRadius
            }
        }

    companion object {
         /**
          * This is sent as the screen component of the collect-coins click event.
          */
         private const val SCREEN_COMPONENT = "premium_coins_sheet"


    }

}
