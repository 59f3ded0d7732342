/*
 * Builds the explore tab's paging streams over one shared repository. A vertical feed pager is
 * made with the view model, and one horizontal pager per section is made on demand and kept by
 * section id. Every flow is cached in viewModelScope, so new collectors resume the loaded pages
 * instead of reloading.
 */
package com.dorririx.platform.explore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.feature_registry.registries.ExploreFeatureRegistry
import com.dorririx.common.feature_registry.registries.FeatureRegistry
import com.dorririx.lib_explore_live_api.data.ExplorePageKey
import com.dorririx.lib_explore_live_api.data.LiveStreamInfo
import com.dorririx.lib_explore_live_api.explore.ActivityBoardState
import kotlinx.coroutines.flow.Flow

/**
 * The explore tab's state: the paged sections of the feed, and one paged row per section (kept in
 * [items] by section id until the view goes).
 */
class ExploreLiveSectionViewModel : ViewModel() {
    var isBrandingNeeded = false
    var isExploreDefaultSelected: Boolean? = null

    val featureRegistry: Lazy<FeatureRegistry> = lazy { FeatureRegistriesComponentHolder.getComponent().featureRegistry() }
    val exploreFeatureRegistry: ExploreFeatureRegistry by lazy {
        FeatureRegistriesComponentHolder.getComponent().exploreFeatureRegistry()
    }

    private val repository: ActivityBoardState = ExploreLiveRepository()

    /**
     * Created once per view model; the Pager calls the factory again whenever it needs a new
     * paging source, such as on refresh.
     */
    val explorePagingFlow: Flow<PagingData<LiveStreamInfo>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) { ExploreVerticalPagingSource(null, repository) }
            .flow.cachedIn(viewModelScope)

    val items = HashMap<String, Flow<PagingData<LiveStreamInfo>>>()

    /**
     * For a known sectionId, getOrPut returns the stored flow and ignores entities and
     * sectionItems, so a section keeps its first key and seed items until the view model is
     * cleared.
     */
    fun getSectionPagingFlow(entities: ExplorePageKey?, sectionId: String, sectionItems: List<LiveStreamInfo>?) =
        items.getOrPut(sectionId) {
            Pager(PagingConfig(pageSize = PAGE_SIZE)) { ExploreSectionHorizontalPagingSource(entities, sectionItems, repository) }
                .flow.cachedIn(viewModelScope)
        }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
