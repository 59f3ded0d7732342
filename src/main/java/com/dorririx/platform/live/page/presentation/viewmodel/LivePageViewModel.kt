package com.dorririx.platform.live.page.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import com.dorririx.platform.live.page.data.dataclass.LivePageArgument
import com.dorririx.platform.navigation.domain.NavigationPagingUseCase
import com.dorririx.platform.navigation.domain.NavigationUseCase
import com.dorririx.platform.navigation.domain.WidgetDataHandler

/** The live feed page's state: the feed it opens ([livePageArgument]), its paged widgets and the activity's player. */
class LivePageViewModel : ViewModel() {
    var livePageArgument: LivePageArgument? = null

    /** The activity's one player, handed on by the page when it attaches. */
    lateinit var hlsPlayerController: HlsPlayer

    val navigationUseCase = NavigationUseCase(NavigationPagingUseCase(viewModelScope) { livePageArgument?.request })

    val widgetDataHandler = WidgetDataHandler()
}
