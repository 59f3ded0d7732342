/*
 * Initializes the activity's volume store and suspends until that call returns.
 */
package com.selrofen.home.presentation.activity

internal suspend fun GlHomeActivity.initializeVolumeStore() {
    volumeStore.value.initialize()
}
