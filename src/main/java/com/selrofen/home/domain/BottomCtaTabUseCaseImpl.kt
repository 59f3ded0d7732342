package com.selrofen.home.domain

import com.selrofen.home.data.repository.CtaRepository
import com.selrofen.home.domain.emitter.EngagementEmitter
import com.selrofen.home.domain.mapper.BottomCtaMapper
import com.selrofen.home.domain.models.BottomTabCtaState
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.SuspendConfigApi
import glance.internal.sdk.transport.rest.toSdkCta
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class BottomCtaTabUseCaseImpl(
    private val engagementEventSource: EngagementEventSource,
    private val engagementEmitter: EngagementEmitter,
    private val ctaRepository: CtaRepository,
    private val configApi: SuspendConfigApi,
) : BottomCtaTabUseCase {
    /**
     * Checks if the current user is eligible for the bottom CTA feature,
     * which is the case when an HL spaces pseudo id is present.
     *
     * @return true if the user is eligible, false otherwise
     */
    private suspend fun isUserEligible(): Boolean {
        return try {
            val hlSpacesPseudoId = configApi.read { hlSpacesPseudoId }
            hlSpacesPseudoId != null
        } catch (e: Throwable) {
            // Any failure reading the config counts as ineligible, so the CTA stays hidden rather
            // than the flow failing.
            false
        }
    }

    /**
     * Starts forwarding engagement events to the engagement emitter.
     */
    override suspend fun startEmitter() {
        // coroutineScope suspends until the launched collection ends, so this call does not return
        // while the event source keeps producing events or until the caller is cancelled.
        coroutineScope {
            launch {
                engagementEventSource.events()
                    .filterNotNull()
                    .collect { engagementEvent -> engagementEmitter.emit(engagementEvent) }
            }
        }
    }

    /**
     * Gets the current state of the bottom tab CTA.
     *
     * This method fetches configuration and parses the CTA on each collection to provide
     * the current state.
     *
     * @return Flow that emits the current BottomTabCtaState for this request
     */
    override fun getBottomTabCtaState(): Flow<BottomTabCtaState> {
        // The flow is cold: each collector triggers a fresh config fetch and parse, and every path
        // emits exactly one state.
        return flow {
            try {
                // Fetch the current configuration
                val config = ctaRepository.fetchBottomTabCfg()

                if (config == null || !config.enabled) {
                    Logger.warn("Bottom tab CTA is disabled or config is null")
                    emit(BottomTabCtaState.BottomTabCtaHidden)
                    return@flow
                }

                // Eligibility is checked only after the config is enabled, and before parsing, so
                // disabled or ineligible cases never parse the CTA JSON.
                if (!isUserEligible()) {
                    Logger.info("User is not eligible for bottom tab CTA")
                    emit(BottomTabCtaState.BottomTabCtaHidden)
                    return@flow
                }

                val ctaJsonString = config.ctaJson
                val parsedCta = ctaRepository.parseCta(ctaJsonString)

                if (parsedCta == null) {
                    Logger.warn("Bottom tab CTA enabled but CTA JSON is invalid or null")
                    emit(BottomTabCtaState.BottomTabCtaHidden)
                    return@flow
                }

                val domainCta = parsedCta.toSdkCta()
                val bottomCta = BottomCtaMapper.map(config, domainCta)
                // Extract icon URL from the open-URL CTA display
                val iconUrl = bottomCta.cta.openUrlCta?.ctaDisplay?.iconUrl
                emit(BottomTabCtaState.BottomTabCtaVisible(bottomCta, iconUrl))
            } catch (e: IllegalArgumentException) {
                Logger.error(e, "Invalid CTA configuration: ${e.message}")
                emit(BottomTabCtaState.BottomTabCtaHidden)
            } catch (e: NullPointerException) {
                Logger.error(e, "Null value encountered in CTA configuration: ${e.message}")
                emit(BottomTabCtaState.BottomTabCtaHidden)
            } catch (e: Exception) {
                Logger.error(e, "Unexpected error getting bottom tab CTA state: ${e.message}")
                emit(BottomTabCtaState.BottomTabCtaHidden)
            }
        }
    }
}
