package com.dorririx.platform.live.pitara.presentation.fragments

import android.content.DialogInterface
import com.dorririx.platform.live.pitara.presentation.model.PitaraInfoModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraRequestModel

/** The coin pitara offered on a stream (the stream's pitara event, `PitaraListener.showPitaraRequest`): its title and coins; closed, the page hands the request back to the stream. */
class CoinPitaraFragment : PitaraSheet() {
    private val model get() = arguments?.getParcelable<PitaraRequestModel>("key_bundle_pitara_request_model")

    override fun sheetText() = (model?.pitara as? PitaraInfoModel)?.let { "${it.title.orEmpty()}\n${it.coins ?: 0}" }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        model?.let { liveSharedViewModel.pitaraDismissRequests.value = it }
    }
}
