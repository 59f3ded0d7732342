package com.dorririx.platform.live.pitara.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel

/** A pitara's sheet over the live page: its [sheetText]; the page's pitara observers hear its close on [liveSharedViewModel]. */
abstract class PitaraSheet : BottomSheetDialogFragment() {
    /** The live page's, as the page's pitara observers read it. */
    protected val liveSharedViewModel: LiveSharedViewModel by viewModels({ requireParentFragment() })

    protected abstract fun sheetText(): CharSequence?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setPadding(48, 48, 48, 48)
            text = sheetText()
        }
}
