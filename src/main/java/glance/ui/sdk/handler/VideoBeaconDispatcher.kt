package glance.ui.sdk.handler

import glance.sdk.analytics.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Reports each view milestone of a video (a percentage of it played, milestonesPercentage) once, as its page's
 * progress (progressFlow, the percentage played) reaches it.
 */
class VideoBeaconDispatcher(
    private val eventBus: EventBus,
    private val context: kotlin.coroutines.CoroutineContext,
    private val contextId: String,
    private val milestonesPercentage: Set<Int>?,
) {
    val progressFlow = MutableStateFlow(0f)
    var beaconJob: Job? = null
    private val reached = HashSet<Int>()

    fun start() {
        beaconJob?.cancel()
        beaconJob = CoroutineScope(context).launch {
            progressFlow.collect { percent ->
                milestonesPercentage.orEmpty().filter { percent >= it && reached.add(it) }.sorted()
                    .forEach { eventBus.videoViewMilestone(contextId, it) }
            }
        }
    }
}
