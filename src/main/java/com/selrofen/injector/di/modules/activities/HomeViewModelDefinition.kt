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
 * The arity 2 passed to Lambda matches the Function2 parameters (Scope, ParametersHolder).
 */
class HomeViewModelDefinition : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Only the scope is read here. Anything passed in params has no effect on the built ViewModel.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // The arguments are positional, so their order must match the HomeViewModelImp constructor
        // exactly. Each lookup result is cast to its class, and a wrong type throws
        // ClassCastException when the ViewModel is created.
        return HomeViewModelImp(
            scope.b(null, HomeInitializer::class, null) as HomeInitializer,
            scope.b(null, HomeRepository::class, null) as HomeRepository,
            scope.b(null, GlanceGestureUseCase::class, null) as GlanceGestureUseCase,
            scope.b(null, ResolverHelper::class, null) as ResolverHelper,
            scope.b(null, DestinationResolver::class, null) as DestinationResolver,
            scope.b(null, NudgeController::class, null) as NudgeController,
            scope.b(null, HomeConfig::class, null) as HomeConfig,
            scope.b(null, HomeNavigator::class, null) as HomeNavigator,
            scope.b(null, HomeUseCase::class, null) as HomeUseCase,
            scope.b(null, HomeDataProvider::class, null) as HomeDataProvider,
            scope.b(null, PagerFocusUseCase::class, null) as PagerFocusUseCase,
            scope.b(null, HomeEventSource::class, null) as HomeEventSource,
            scope.b(null, AnalyticsProvider::class, null) as AnalyticsProvider,
            scope.b(null, HomeTabState::class, null) as HomeTabState,
            scope.b(null, HomeUpdateSource::class, null) as HomeUpdateSource,
            scope.b(null, HomeSessionState::class, null) as HomeSessionState)
    }
}
