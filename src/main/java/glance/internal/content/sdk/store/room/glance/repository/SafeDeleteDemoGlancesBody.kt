package glance.internal.content.sdk.store.room.glance.repository

/** Calls [GlanceDataStore.deleteDemoGlances] and discards its result. */
internal class SafeDeleteDemoGlancesBody(
    private val store: GlanceDataStore,
) {
    /**
     * Returns Unit, and any store failure passes through to the caller.
     */
    suspend fun run() {
        store.deleteDemoGlances()
    }
}
