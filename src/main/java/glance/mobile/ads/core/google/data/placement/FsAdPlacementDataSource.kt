package glance.mobile.ads.core.google.data.placement

import glance.mobile.ads.core.AdContent
import glance.mobile.ads.core.data.FsAdUnitDataSource
import glance.mobile.ads.core.data.lockscreen.LockScreenSource
import glance.mobile.ads.core.models.AdEvent2
import glance.mobile.ads.core.models.AdPlacementEntity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.merge

/**
 * Runs the ad units of one placement, reduces their states to a single placement state
 * and publishes their ad content.
 */
@Suppress("UnnecessaryAbstractClass")
abstract class FsAdPlacementDataSource {

	/**
	 * Completed with `true` once all collectors of the placement have been started.
	 */
	protected abstract val initResult: CompletableDeferred<Boolean>?
	/**
	 * Its ad content is merged with the ad content of the ad units.
	 */
	protected abstract val lockScreenSource: LockScreenSource?

	protected abstract fun adUnitDataSources(): List<FsAdUnitDataSource>

	protected abstract suspend fun placementEntity(): AdPlacementEntity

	protected abstract suspend fun onPlacementState(state: AdEvent2)

	protected abstract suspend fun onAdUnitState(state: AdEvent2)

	protected abstract suspend fun onAdContent(content: AdContent)

	suspend fun init() {
		val placementEntity = placementEntity()
		coroutineScope {
			launch {
				observeAdUnitState()
			}
			// Per-unit states are forwarded only when the placement entity asks for them.
			if (placementEntity.trackAdUnitStates) {
				launch {
					this@FsAdPlacementDataSource.adUnitDataSources().map { it.stateFlow() }
						.merge()
						.collect {
							onAdUnitState(it)
						}
				}
			}
			launch {
				this@FsAdPlacementDataSource.adUnitDataSources().map { it.contentFlow() }.toMutableList().apply {
					// Lock screen content, when present, joins the same stream as the ad units'
					// content.
					lockScreenSource?.contentFlow()?.let { add(it) }
				}.merge().collect {
					onAdContent(it)
				}
			}
			for (source in adUnitDataSources()) {
				launch {
					source.runState()
				}
			}
			// Completes once every child has been launched, not when they finish; init itself
			// suspends until all collectors and runState calls end, because coroutineScope waits
			// for its children.
			initResult?.complete(true)
		}
	}

	suspend fun prefetchAd() {
		// Returns at once when initResult is null; otherwise suspends until init has launched its
		// children.
		initResult?.await()
	}

	private suspend fun observeAdUnitState() {
		// combine emits a placement state only after every ad unit's state flow has emitted at
		// least once.
		combine(adUnitDataSources().map { it.stateFlow() }) { states ->
			resolvePlacementState(states)
		}.collect {
			onPlacementState(it)
		}
	}

	// The placement takes the state of the most advanced ad unit, in this order of priority.
	private fun resolvePlacementState(states: Array<AdEvent2>): AdEvent2 =
		states.firstOrNull { it is AdEvent2.Available }
			?: states.firstOrNull { it is AdEvent2.AdLoadedEvent }
			?: states.firstOrNull { it is AdEvent2.AdRequestedEvent }
			?: states.firstOrNull { it is AdEvent2.ShownState }
			?: AdEvent2.IdleState()
}
