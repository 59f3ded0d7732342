/*
 * Returns a lambda that reads the player position on each call, or null when either player lookup
 * is null.
 */
package com.dorririx.platform.live.page.presentation.liveviews

internal fun commentsReplayPositionProvider(view: RecordedLiveContentView): () -> Long? = { view.recordedLiveContentDataBinding.hlsPlayer?.getPlayer()?.currentPosition }
