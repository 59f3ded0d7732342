package com.dorririx.platform.live.page.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import com.dorririx.platform.live.page.data.dataclass.LivePageArgument
import com.dorririx.platform.live.page.domain.DynamicLiveRefreshUsecase
import com.dorririx.platform.live.page.domain.LiveImp
import com.dorririx.platform.live.page.domain.LiveLoggerImp
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener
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

    /** The page's analytics session (the shared view model's). */
    var liveAnalytics: LiveImp? = null

    /** The stream in sight. */
    val liveDataListener = NavigationDataListener()

    /** The refresh channel of the stream in sight; none while no realtime transport is built. */
    var dynamicLiveRefreshUsecase: DynamicLiveRefreshUsecase? = null

    /** Whether the viewer follows the host of the stream in sight. */
    val isFollowing = MutableLiveData<Boolean>()

    /** The page's own events (the language prompt's). */
    val liveLogger: LiveLoggerImp? = LiveLoggerImp()

    /** The feed's source (its paging). */
    val dataSource get() = navigationUseCase.pagingUseCase
}
