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
import com.dorririx.platform.live.pitara.presentation.model.PrePitaraModel

/** The sheet before a stream's pitara; closed, the page gives the streams back their place (`observePrePitaraFragmentDismiss`). */
class PrePitaraFragment : BottomSheetDialogFragment() {
    /** The live page's, as the page's pitara observers read it. */
    private val liveSharedViewModel: LiveSharedViewModel by viewModels({ requireParentFragment() })

    private val model get() = arguments?.getParcelable<PrePitaraModel>("model")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setPadding(48, 48, 48, 48)
            text = model?.streamId
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        model?.let { liveSharedViewModel.prePitaraFragmentDismissState.value = it }
    }
}
