package glance.mobile.ads.core.data

import glance.mobile.ads.core.models.AdState
import kotlinx.coroutines.flow.StateFlow

/** The ad of one placement. */
interface AdDataSource {
    val state: StateFlow<AdState>
}
