package com.dorririx.platform.live.pitara.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorririx.platform.live.pitara.presentation.model.PitaraBottomSheetModel

/** A pitara's end: its title and the coins the viewer won. */
class PitaraCompletionBottomFragment : BottomSheetDialogFragment() {
    private val model get() = arguments?.getParcelable<PitaraBottomSheetModel>("key_bundle_pitara_model")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setPadding(48, 48, 48, 48)
            text = model?.let { "${it.title.orEmpty()}\n${it.coins ?: 0}" }
        }
}
