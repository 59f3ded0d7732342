package com.dorririx.platform.live.pitara.presentation.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraInfoModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraRequestModel

/** The coin pitara offered on a stream (the stream's pitara event, `PitaraListener.showPitaraRequest`): its title and coins; closed, the page hands the request back to the stream. */
class CoinPitaraFragment : BottomSheetDialogFragment() {
    /** The live page's, as the page's pitara observers read it. */
    private val liveSharedViewModel: LiveSharedViewModel by viewModels({ requireParentFragment() })

    private val model get() = arguments?.getParcelable<PitaraRequestModel>("key_bundle_pitara_request_model")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setPadding(48, 48, 48, 48)
            text = (model?.pitara as? PitaraInfoModel)?.let { "${it.title.orEmpty()}\n${it.coins ?: 0}" }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        model?.let { liveSharedViewModel.pitaraDismissRequests.value = it }
    }
}
