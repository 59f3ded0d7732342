/*
 * Returns the Int from fetchLsTableSize unchanged, as a suspending call.
 */
package glance.internal.content.sdk.store.room.glance.repository

internal suspend fun GlanceDataStore.getLsTableSize(): Int = fetchLsTableSize()
