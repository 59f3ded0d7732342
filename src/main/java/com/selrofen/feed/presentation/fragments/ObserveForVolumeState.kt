/*
 * Collects the bridge registry's volume state into volumeCollector(this); collectLatest cancels an
 * unfinished handler when a newer value arrives.
 */
package com.selrofen.feed.presentation.fragments

import kotlinx.coroutines.flow.collectLatest

private suspend fun ActionDialogFragment.observeForVolumeState() {
    val volumeStore = bridgeRegistryLazy.value.volumeState
    volumeStore.collectLatest(volumeCollector(this))
}
