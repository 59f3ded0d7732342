package glance.internal.content.sdk.store.room.glance.repository

/** Calls [GlanceDataStore.deleteAllLsTrackingGlances] and discards its result. */
internal class SafeDeleteAllLsTrackingGlancesBody(
    private val store: GlanceDataStore,
) {
    /**
     * Store exceptions pass through unchanged, because nothing here catches them.
     */
    suspend fun run() {
        store.deleteAllLsTrackingGlances()
    }
}
