package com.dorririx.platform.live.page.presentation.fragment

import androidx.lifecycle.LifecycleOwner
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.page.presentation.navigator.LivePageNavigator

/** What the live page's sign-in gate needs: the shared sign-in state, the view's lifecycle, the prompt's navigator. */
class LivePageLoginOwner(
    val liveSharedViewModel: LiveSharedViewModel,
    val lifecycleOwner: LifecycleOwner,
    val navigator: LivePageNavigator,
)
