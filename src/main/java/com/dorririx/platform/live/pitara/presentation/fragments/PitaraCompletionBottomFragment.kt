package com.dorririx.platform.live.pitara.presentation.fragments

import com.dorririx.platform.live.pitara.presentation.model.PitaraBottomSheetModel

/** A pitara's end: its title and the coins the viewer won. */
class PitaraCompletionBottomFragment : PitaraSheet() {
    private val model get() = arguments?.getParcelable<PitaraBottomSheetModel>("key_bundle_pitara_model")

    override fun sheetText() = model?.let { "${it.title.orEmpty()}\n${it.coins ?: 0}" }
}
