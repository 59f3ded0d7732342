package glance.internal.content.sdk.store.room.glance.repository

/** Calls [GlanceDataStore.deleteExpireNudge] and discards its result. */
internal class SafeDeleteExpireNudgeBody(
    private val store: GlanceDataStore,
) {
    /**
     * No timeout wraps this call, so it runs until the store returns.
     */
    suspend fun run() {
        store.deleteExpireNudge()
    }
}
