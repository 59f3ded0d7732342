package com.dorririx.platform.live.pitara.presentation.fragments

import android.content.DialogInterface
import com.dorririx.platform.live.pitara.presentation.model.CouponPitara
import com.dorririx.platform.live.pitara.presentation.model.PitaraRequestModel

/** The coupon pitara offered on a stream: its title; closed, the page hands the request back to the stream. */
class CouponPitaraFragment : PitaraSheet() {
    private val model get() = arguments?.getParcelable<PitaraRequestModel>("model_key")

    override fun sheetText() = (model?.pitara as? CouponPitara)?.title

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        model?.let { liveSharedViewModel.pitaraDismissRequests.value = it }
    }
}
