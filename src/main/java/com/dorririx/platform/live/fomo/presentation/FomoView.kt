/*
 * Shows a live-stream promotional widget with a countdown timer, a rotating coupon list, a
 * deal-of-the-hour animation and a footer whose order count can fall over time. onConfigUpdated
 * stores the config's fomo data in the presenter and binds it, onAttachWidget starts the timed
 * work and onDetachWidget stops it. Each timed task is a coroutine in the base view's
 * widgetCoroutineScope, held in its own Job field so that a restart or a stop can cancel it.
 * CouponSmoothScroller calls back into setCouponScrollable around each automatic scroll.
 */
package com.dorririx.platform.live.fomo.presentation

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.dorririx.appComponent.util.FontSpan
import com.dorririx.core.kotlinExtensions.hide
import com.dorririx.core.kotlinExtensions.show
import com.dorririx.core.views.TextViewCompat
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.AppResources
import com.dorririx.platform.AppResources2
import com.dorririx.platform.ColorResources
import com.dorririx.platform.IdRes
import com.dorririx.platform.ResourceStrings
import com.dorririx.platform.databinding.FomoViewBinding
import com.dorririx.platform.live.fomo.data.Fomo
import com.dorririx.platform.live.fomo.data.Footer
import com.dorririx.platform.live.fomo.data.Timer
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStreamBaseView
import com.dorririx.platform.navigation.presentation.recycleview.CustomLinearLayoutManager
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FomoView(context: Context, attrs: AttributeSet?) : LiveStreamBaseView(context, attrs), FomoViewContract {

    private val binding: FomoViewBinding
    private val presenter: FomoPresenter
    /**
     * One scroller instance is reused for every automatic coupon step; its target position is
     * reset before each start.
     */
    private val smoothScroller: CouponSmoothScroller by lazy { CouponSmoothScroller(context, this) }
    /**
     * Each loop's Job is kept so the matching start method can cancel an older loop and the stop
     * methods can end it.
     */
    private var couponScrollJob: Job? = null
    private var timerJob: Job? = null
    private var orderDecrementJob: Job? = null
    private val resourceProvider: ResourceProvider by lazy { (ResourceProviderComponentHolder.getResourceProviderComponent() as ResourceProviderComponent).resourceProvider() }

    init {
        val root = LayoutInflater.from(context).inflate(AppResources2.fomo_view, this, false)
        addView(root)
        // Every child of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById<T>(root, id)
                        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val coupons = requireChild<RecyclerView>(IdRes.coupons)
        // Both background images are only checked for presence; the binding below does not keep
        // them.
        requireChild<ImageView>(IdRes.coupons_bg)
        val dealOfTheHour = requireChild<LottieAnimationView>(IdRes.deal_of_the_hour)
        requireChild<ImageView>(IdRes.footer_bg)
        val footerGroup = requireChild<Group>(IdRes.footer_group)
        val footerText = requireChild<TextViewCompat>(IdRes.footer_text)
        val timerBg = requireChild<LottieAnimationView>(IdRes.timer_bg)
        val timerGroup = requireChild<Group>(IdRes.timer_group)
        val timerText = requireChild<TextViewCompat>(IdRes.timer_text)
        // The binding is assembled by hand from the views found above; the root must be a
        // ConstraintLayout or this cast throws.
        binding = FomoViewBinding(
                root as ConstraintLayout,
                coupons,
                dealOfTheHour,
                footerGroup,
                footerText,
                timerBg,
                timerGroup,
                timerText)
        presenter = FomoPresenter(this)
        binding.coupons.layoutManager = CustomLinearLayoutManager(context, RecyclerView.VERTICAL)
        binding.coupons.adapter = CouponAdapter()
    }

    /**
     * Restarting resets the background animation and replaces any running countdown; the loop
     * refreshes the text once a second until the end time passes, then hides the whole widget.
     */
    override fun startTimer(endTime: Long) {
        binding.timerBg.cancelAnimation()
        timerJob?.cancel()
        binding.timerBg.playAnimation()
        timerJob = widgetCoroutineScope?.launch {
            while (true) {
                var diff = endTime - System.currentTimeMillis()
                if (diff >= 0L) {
                    // Minutes wrap at 60, so hours never show: 3,725,000 ms left gives min 62 % 60
                    // = 2 and, after diff becomes 3725, sec 5, shown as 02 and 05.
                    val min = (diff / (1000 * 60)) % 60
                    diff /= 1000
                    val sec = diff % 60
                    val formatter = DecimalFormat("00")
                    val formattedMin = formatter.format(min)
                    val formattedSec = formatter.format(sec)
                    binding.timerText.text = resourceProvider.getString(ResourceStrings.hh_mm_timer, formattedMin, formattedSec)
                } else {
                    break
                }
                delay(1000L)
            }
            // Reached only through the break; cancelling the job interrupts delay, so a stopped
            // timer does not hide the view.
            hide()
        }
    }

    /**
     * A null switch time only cancels the old loop; a new one starts only if the adapter holds
     * more than one coupon at this moment, and its first step waits one full interval.
     */
    override fun startCouponScrolling(switchTimeSec: Long?) {
        couponScrollJob?.cancel()
        switchTimeSec?.let {
            val adapter = binding.coupons.adapter as? CouponAdapter
            if ((adapter?.itemCount ?: 0) > 1) {
                val delayCoupon = TimeUnit.SECONDS.toMillis(switchTimeSec)
                couponScrollJob = widgetCoroutineScope?.launch {
                    delay(delayCoupon)
                    while (true) {
                        // Count and first visible position are read on every tick, since bindFomo
                        // can replace the items while the loop runs.
                        val itemCountDynamic = (binding.coupons.adapter?.itemCount ?: 0)
                        val layoutManager = binding.coupons.layoutManager as LinearLayoutManager
                        var currentPosition = layoutManager.findFirstVisibleItemPosition()
                        // Advances one item and wraps: with 3 items, position 2 goes to 0 and
                        // position 0 to 1, while NO_POSITION (-1) becomes 0.
                        currentPosition = if (currentPosition == (itemCountDynamic - 1)) 0 else (currentPosition+1)
                        // Guards an emptied list: with 0 items, -1 equals itemCount - 1 and maps
                        // to 0, which fails 0 < 0, so no scroll starts.
                        if (currentPosition >= 0 && currentPosition < itemCountDynamic) {
                            smoothScroller.targetPosition = currentPosition
                            binding.coupons.layoutManager?.startSmoothScroll(smoothScroller)
                        }
                        delay(delayCoupon)
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a footer, or without a stream start time and a valid dynamic message;
     * otherwise the old countdown is cancelled and either a per-minute countdown or a fixed
     * maxOrder is shown.
     */
    override fun startOrderDecrementer(streamStartTime: Long?, footer: Footer?, timer: Timer?) {
        if (footer == null) {
            return
        }
        if (streamStartTime != null && footer.isDynamicMessageValid()) {
            orderDecrementJob?.cancel()
            if (footer.isDynamicDecrementEnabled == true && footer.maxOrder != null && footer.maxTime != null) {
                orderDecrementJob = widgetCoroutineScope?.launch {
                    while (true) {
                        // Each tick asks the presenter again with the same inputs; a count of zero
                        // or below hides the footer and ends the loop.
                        val orderCount = presenter.decrementedOrder(streamStartTime, footer.maxOrder, footer.maxTime, timer)
                        if (orderCount > 0) {
                            setFooterText(footer.name, orderCount.toString())
                        } else {
                            binding.footerGroup.hide()
                            break
                        }
                        delay(DateUtils.MINUTE_IN_MILLIS)
                    }
                }
            } else {
                setFooterText(footer.name, footer.maxOrder.toString())
            }
        }
    }

    override fun stopOrderDecrementer() {
        orderDecrementJob?.cancel()
    }

    /**
     * Teardown runs only when fomo data was bound, and before the base class detaches.
     */
    override fun onDetachWidget() {
        if (presenter.fomo != null) {
            presenter.view.stopTimer()
            presenter.view.pauseDealOfTheHourAnim()
            presenter.view.stopCouponScrolling()
            presenter.view.stopOrderDecrementer()
        }
        super.onDetachWidget()
    }

    /**
     * A timer with a missing or past end time hides the widget and returns before any animation or
     * loop starts; with no timer the rest still runs.
     */
    override fun onAttachWidget() {
        super.onAttachWidget()
        val fomo = presenter.fomo
        fomo?.let {
            it.timer?.let {
                val currentTime = System.currentTimeMillis()
                val fomoEndTime = it.endTime
                if (fomoEndTime != null && fomoEndTime > currentTime) {
                    presenter.view.startTimer(fomoEndTime)
                } else {
                    presenter.view.hideWidget()
                    // This return leaves onAttachWidget itself, not just the let block.
                    return
                }
            }
            if (fomo.dealOfHour == true) {
                presenter.view.playDealOfTheHourAnim()
            }
            presenter.view.startCouponScrolling(fomo.couponSwitchTime)
            // Here it refers to fomo again, because the inner timer let has closed.
            presenter.view.startOrderDecrementer(it.streamStartTime, fomo.footer, fomo.timer)
        }
    }

    /**
     * Called from CouponSmoothScroller's start and stop; it has no effect unless the layout
     * manager is a CustomLinearLayoutManager.
     */
    internal fun setCouponScrollable(scrollable: Boolean) {
        (binding.coupons.layoutManager as? CustomLinearLayoutManager)?.isSwipeEnabled = scrollable
    }

    override fun onConfigUpdated() {
        super.onConfigUpdated()
        // Any missing link in the config chain leaves fomo null, and bindFomo then hides the
        // widget.
        presenter.fomo = liveWidgetViewConfig?.storyDet?.commerceMeta?.fomo
        presenter.view.bindFomo(presenter.fomo)
    }

    override fun bindFomo(fomo: Fomo?) {
        isVisible = fomo != null
        fomo?.let { f ->
            binding.dealOfTheHour.tag = "deal_of_the_hour"
            binding.dealOfTheHour.isVisible = f.dealOfHour == true
            // A null coupon list keeps the adapter's current items; a non-null one replaces them
            // and redraws every row.
            f.couponTexts?.let { couponTexts ->
                val adapter = binding.coupons.adapter as? CouponAdapter
                adapter?.let {
                    adapter.items = couponTexts
                    adapter.notifyDataSetChanged()
                }
            }
            if (f.footer?.isDynamicMessageValid() == true) {
                binding.footerGroup.show()
            } else {
                // INVISIBLE, not GONE, so the footer keeps its layout space when the message is
                // not valid.
                binding.footerGroup.visibility = View.INVISIBLE
            }
            binding.timerBg.tag = "timer"
            binding.timerGroup.isVisible = f.timer != null
            val callbacks = liveStoryViewListener?.getStoryViewCallbacks()
            // The view is logged on each bind that has fomo data, with whatever ids the config
            // holds, possibly null.
            callbacks?.getFomoPresenter()?.logFomoView(liveWidgetViewConfig?.storyDet?.streamId, liveWidgetViewConfig?.storyDet?.channelId, liveWidgetViewConfig?.userDet?.id)
        }
    }

    /**
     * Every placeholder is replaced by the count, but only the first is styled.
     */
    private fun setFooterText(text: String?, count: String) {
        val text = text ?: ""
        val formattedMsg = text.replace(presenter.placeholder, count)
        val spannable = SpannableString(formattedMsg)
        // The span marks the count inserted in place of the first placeholder.
        val startIndex = text.indexOf(presenter.placeholder)
        // The index comes from the unreplaced text and still fits the result because nothing
        // before the first placeholder changes; a placeholder at 6 with count "12" styles indices
        // 6 and 7.
        if (startIndex >= 0) {
            val endIndex = (startIndex + count.length)
            spannable.setSpan(ForegroundColorSpan(resourceProvider.getColor(ColorResources.yellow_text_color)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(FontSpan(ResourcesCompat.getFont(context, AppResources.poppins_bold_italic)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(RelativeSizeSpan(1.2f), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        binding.footerText.text = spannable
    }

    override fun stopCouponScrolling() {
        couponScrollJob?.cancel()
    }

    /**
     * Stops the animation and countdown but leaves the timer text and visibility as they are.
     */
    override fun stopTimer() {
        binding.timerBg.cancelAnimation()
        timerJob?.cancel()
    }

    override fun playDealOfTheHourAnim() {
        binding.dealOfTheHour.playAnimation()
    }

    override fun pauseDealOfTheHourAnim() {
        binding.dealOfTheHour.cancelAnimation()
    }

    override fun hideWidget() {
        hide()
    }

    companion object {
        const val DEFAULT_TAG: Int = 0
    }

}
