package com.selrofen.home.presentation.activity

private suspend fun GlHomeActivity.initializeVolumeStore() {
    // The store instance is read through value, then initialized on this coroutine.
    volumeStore.value.initialize()
}
