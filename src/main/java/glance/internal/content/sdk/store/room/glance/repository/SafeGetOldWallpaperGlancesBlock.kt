/*
 * Forwards both retain counts unchanged to the store's old wallpaper glances query and returns its
 * list, which may be null.
 */
package glance.internal.content.sdk.store.room.glance.repository

internal suspend fun safeGetOldWallpaperGlancesBlock(
    store: GlanceDataStore,
    retainCount: Int,
    likedGlancesRetainCount: Int,
): List<String?>? =
    store.getOldWallpaperGlances(retainCount, likedGlancesRetainCount)
