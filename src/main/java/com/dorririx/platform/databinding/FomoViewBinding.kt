package com.dorririx.platform.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.dorririx.core.views.TextViewCompat

/** The fomo widget's view binding (layout fomo_view): the coupons, the deal badge, the footer and the countdown. */
class FomoViewBinding(
    private val rootView: ConstraintLayout,
    val coupons: RecyclerView,
    val dealOfTheHour: LottieAnimationView,
    val footerGroup: Group,
    val footerText: TextViewCompat,
    val timerBg: LottieAnimationView,
    val timerGroup: Group,
    val timerText: TextViewCompat,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
