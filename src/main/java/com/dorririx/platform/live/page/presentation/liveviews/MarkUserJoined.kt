/*
 * Records a join through the controller, passing the channel and stream ids even when they are
 * null.
 */
package com.dorririx.platform.live.page.presentation.liveviews

internal suspend fun RecordedLiveContentView.markUserJoined() {
    recordedLiveStoryController?.recordUserJoined(recordedLiveWidgetViewConfig?.liveStoryDet?.channelId, recordedLiveWidgetViewConfig?.liveStoryDet?.streamId)
}
