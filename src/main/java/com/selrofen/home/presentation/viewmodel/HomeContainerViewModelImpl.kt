/*
 * Serves home container state to the UI by passing each call to an injected collaborator: content
 * comes from the constructor, analytics and refresh from the tab resolver, and visibility from the
 * repository.
 */
package com.selrofen.home.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.selrofen.home.domain.HomeContent
import com.selrofen.home.domain.HomeVisibilityRepository
import com.selrofen.home.domain.resolver.TabResolver
import glance.internal.sdk.commons.CommonsConfig
import glance.internal.sdk.commons.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class HomeContainerViewModelImpl(
    private val tabResolver: TabResolver,
    sdk: CommonsConfig,
    private val homeState: HomeContent,
    private val visibility: HomeVisibilityRepository
) : HomeContainerViewModel() {
    init {
        // Loading runs once per instance inside viewModelScope, so clearing the ViewModel cancels
        // it, and refresh may be called before it finishes.
        viewModelScope.launch {
            tabResolver.load()
        }
    }

    override fun getHomeState(): HomeContent = homeState

    override fun getAnalytics(): AnalyticsTracker = tabResolver.analytics()

    override fun getVisibilityFlow(): Flow<Boolean> = visibility.visibilityFlow()

    override fun refresh() = tabResolver.refresh()

}
