/*
 * Serves onboarding content as a cold Flow: each collection first emits a Loading result with null
 * arguments, then the one result the repository returns.
 */
package glance.ui.sdk.onboarding.usecase

import glance.content.sdk.ContentApi
import glance.internal.sdk.commons.analytics.AnalyticsProvider
import glance.ui.sdk.onboarding.models.OnBoardingResponse
import glance.ui.sdk.onboarding.remote.ApiResult
import glance.ui.sdk.onboarding.repository.OnBoardingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OnBoardingUseCase @Inject constructor(
    private val onBoardingRepository: OnBoardingRepository,
    apiKey: String,
    private val contentApi: ContentApi
) : KoinComponent {

    /**
     * Resolved from Koin lazily, on first access.
     */
    private val snapshotSessionDataSource: AnalyticsProvider by lazy {
        inject<AnalyticsProvider>().value
    }

    /**
     * Nothing runs until the flow is collected, and every collector starts its own repository
     * fetch.
     */
    fun fetchOnBoardingContent(): Flow<ApiResult<OnBoardingResponse?>> = flow {
        emit(ApiResult.Loading(null, null))
        emit(onBoardingRepository.fetchOnBoardingContent())
    }

}
