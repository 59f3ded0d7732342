/*
 * Shows a coupon's expiry in a text view that owns a CouponTimerBinding built with itself as the
 * CouponTimerListener. Its callbacks rewrite the text as either an expiry date or a countdown. On
 * expiry it reports false through couponExpiredListener and then stops the timer.
 */
package com.dorririx.platform.shoppingBag.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.ResourceStrings
import com.dorririx.platform.shoppingBag.presentation.databinding.CouponTimerBinding
import com.dorririx.platform.shoppingBag.presentation.listener.CouponTimerListener

class CouponTimerCustomTextView : AppCompatTextView, CouponTimerListener {

    private val resourceProvider by lazy {
        (ResourceProviderComponentHolder.get() as ResourceProviderComponent).resourceProvider()
    }

    var couponExpiredListener: ((Boolean) -> Unit)? = null

    /**
     * The listener runs before timer.stop(), so the owner updates its row first.
     */
    override fun onCouponExpired() {
        couponExpiredListener?.invoke(false)
        timer.stop()
    }

    constructor(context: Context, set: AttributeSet?) : this(context, set, -1)
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(
        context,
        set,
        defStyleAttr
    )

    val timer = CouponTimerBinding(this)

    /**
     * Returns a lambda, so the lazy provider is not resolved until the timer calls it.
     */
    override val resProvider: () -> ResourceProvider
        get() = { resourceProvider }

    /**
     * Each setter replaces the whole text with a formatted resource string.
     */
    override fun setCouponDate(couponDateText: String) {
        this.text = resourceProvider.getString(ResourceStrings.expires_on, couponDateText)
    }

    override fun setCouponTimer(couponTimerText: String) {
        this.text = resourceProvider.getString(ResourceStrings.expires_in, couponTimerText)
    }

}
