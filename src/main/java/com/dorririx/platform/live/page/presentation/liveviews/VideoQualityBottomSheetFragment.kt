package com.dorririx.platform.live.page.presentation.liveviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.page.data.dataclass.ReplayVideoQualityModel
import com.dorririx.platform.presentation.compose.pages.replay.LocalItemClickCallback
import com.dorririx.platform.presentation.compose.pages.replay.LocalLiveSharedViewModel
import com.dorririx.platform.presentation.compose.pages.replay.LocalVideoQualityViewModel
import com.dorririx.platform.presentation.compose.pages.replay.VideoQualityMainPage

/**
 * A replay's quality sheet (its settings button): the [videoQualities] as `VideoQualityMainPage` lists them; a tap on
 * another quality hands it to the live page (`LiveSharedViewModel.selectedTrack`, which the page passes to the replay)
 * and closes the sheet.
 */
class VideoQualityBottomSheetFragment : BottomSheetDialogFragment() {
    var videoQualities: List<ReplayVideoQualityModel>? = null

    private val liveSharedViewModel: LiveSharedViewModel by viewModels({ requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                CompositionLocalProvider(
                    LocalLiveSharedViewModel provides liveSharedViewModel,
                    LocalItemClickCallback provides { dismiss() },
                    LocalVideoQualityViewModel provides videoQualities,
                ) { VideoQualityMainPage() }
            }
        }
}
