/*
 * Koin factory that builds the home ViewModel by resolving each constructor dependency from the
 * calling scope. Resolution happens on every call, so each new ViewModel gets whatever instances
 * the scope's definitions provide at that moment.
 */
package com.selrofen.injector.di.modules.activities

import androidx.lifecycle.ViewModel
import com.selrofen.home.domain.HomeConfig
import com.selrofen.home.domain.HomeDataProvider
import com.selrofen.home.domain.HomeEventSource
import com.selrofen.home.domain.HomeInitializer
import com.selrofen.home.domain.HomeNavigator
import com.selrofen.home.domain.HomeRepository
import com.selrofen.home.domain.HomeSessionState
import com.selrofen.home.domain.HomeTabState
import com.selrofen.home.domain.HomeUpdateSource
import com.selrofen.home.domain.HomeUseCase
import com.selrofen.home.domain.GlanceGestureUseCase
import com.selrofen.home.domain.resolver.DestinationResolver
import com.selrofen.home.domain.resolver.ResolverHelper
import com.selrofen.home.domain.nudge.NudgeController
import com.selrofen.home.presentation.pager.PagerFocusUseCase
import com.selrofen.home.presentation.viewmodel.HomeViewModelImp
import glance.internal.sdk.commons.analytics.AnalyticsProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes two arguments, matching Koin's definition signature of scope plus parameters; the
 * parameters are never read, so values passed at injection time have no effect.
 */
class HomeViewModelDefinition : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Sixteen dependencies are looked up by class with no qualifier and no parameters, in the
        // constructor's positional order; any new or reordered constructor parameter needs a
        // matching lookup here. If a type has no definition, Koin throws while resolving it, and
        // the ViewModel is not created.
        return HomeViewModelImp(
            scope.get<Any>(HomeInitializer::class, null, null) as HomeInitializer,
            scope.get<Any>(HomeRepository::class, null, null) as HomeRepository,
            scope.get<Any>(GlanceGestureUseCase::class, null, null) as GlanceGestureUseCase,
            scope.get<Any>(ResolverHelper::class, null, null) as ResolverHelper,
            scope.get<Any>(DestinationResolver::class, null, null) as DestinationResolver,
            scope.get<Any>(NudgeController::class, null, null) as NudgeController,
            scope.get<Any>(HomeConfig::class, null, null) as HomeConfig,
            scope.get<Any>(HomeNavigator::class, null, null) as HomeNavigator,
            scope.get<Any>(HomeUseCase::class, null, null) as HomeUseCase,
            scope.get<Any>(HomeDataProvider::class, null, null) as HomeDataProvider,
            scope.get<Any>(PagerFocusUseCase::class, null, null) as PagerFocusUseCase,
            scope.get<Any>(HomeEventSource::class, null, null) as HomeEventSource,
            scope.get<Any>(AnalyticsProvider::class, null, null) as AnalyticsProvider,
            scope.get<Any>(HomeTabState::class, null, null) as HomeTabState,
            scope.get<Any>(HomeUpdateSource::class, null, null) as HomeUpdateSource,
            scope.get<Any>(HomeSessionState::class, null, null) as HomeSessionState)
    }
}
