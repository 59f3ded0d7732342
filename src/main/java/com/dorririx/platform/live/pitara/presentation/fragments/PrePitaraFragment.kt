package com.dorririx.platform.live.pitara.presentation.fragments

import android.content.DialogInterface
import com.dorririx.platform.live.pitara.presentation.model.PrePitaraModel

/** The sheet before a stream's pitara; closed, the page gives the streams back their place (`observePrePitaraFragmentDismiss`). */
class PrePitaraFragment : PitaraSheet() {
    private val model get() = arguments?.getParcelable<PrePitaraModel>("model")

    override fun sheetText() = model?.streamId

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        model?.let { liveSharedViewModel.prePitaraFragmentDismissState.value = it }
    }
}
