package com.dorririx.platform.navigation.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import com.dorririx.platform.base.data.models.Request
import com.dorririx.platform.navigation.data.datasource.NavigationPagingSource
import com.dorririx.platform.navigation.data.util.LivePagingUtils
import com.dorririx.platform.navigation.data.widgetconfig.NavigationWidgetConfig
import com.dorririx.platform.navigation.data.widgetconfig.WidgetConfigState
import com.dorririx.platform.navigation.presentation.util.NavigationEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** A feed page's use cases: its paged widgets and the bus that takes the page's events to them. */
class NavigationUseCase(val pagingUseCase: NavigationPagingUseCase, val eventBus: NavigationEventBus = NavigationEventBus())

/** The paged widgets of the feed that [request] names, kept in [scope] so that the page may collect them again. */
class NavigationPagingUseCase(private val scope: CoroutineScope, private val request: () -> Request?) {
    fun getWidgetConfigs(refresh: Boolean): Flow<PagingData<WidgetConfigState>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) {
            NavigationPagingSource(request(), LivePagingUtils(null))
        }.flow.cachedIn(scope)

    companion object {
        const val PAGE_SIZE = 2
    }
}

/** The feed's widgets as last submitted ([pagingData]), changed in place: widgets removed, follow states updated. */
class WidgetDataHandler {
    var pagingData: PagingData<WidgetConfigState>? = null

    fun removeWidgets(removeFilter: (WidgetConfigState) -> Boolean, submit: (PagingData<WidgetConfigState>) -> Unit) {
        pagingData?.filter { !removeFilter(it) }?.also { pagingData = it; submit(it) }
    }

    /** Each stream of a host in [followStates] takes the host's follow state. */
    fun updateFollowState(followStates: Map<String, Boolean>, submit: (PagingData<WidgetConfigState>) -> Unit) {
        pagingData?.map { widget ->
            val following = (widget as? NavigationWidgetConfig)?.hostId?.let(followStates::get)
            if (following == null) widget else (widget as NavigationWidgetConfig).copy(isFollowing = following)
        }?.also { pagingData = it; submit(it) }
    }
}
