/*
 * Adapts the navigator's use case into a suspend lambda returning the app market version code; the
 * scope argument goes unused.
 */
package glance.sdk.feed

import kotlinx.coroutines.CoroutineScope

class AppMarketVersionCodeLambda(
    private val navigator: RealmePartnerOciNavigator,
) : suspend (CoroutineScope) -> Long {
    override suspend fun invoke(scope: CoroutineScope): Long = navigator.bottomCtaTabUseCase.getAppMarketVersionCode()
}
