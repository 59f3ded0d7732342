package com.dorririx.platform.live.page.data.widgetconfig

import com.dorririx.dorririx_core_live.datalayer.LiveStreamInfo

/** A recorded stream's page in the live feed: the stream it replays. */
class RecordedLiveWidgetConfig(val liveStoryDet: LiveStreamInfo?)
