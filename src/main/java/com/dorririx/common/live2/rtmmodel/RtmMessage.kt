package com.dorririx.common.live2.rtmmodel

/** A realtime message of a live stream, as the stream's views take it: its [data]. */
abstract class RtmMessage {
    abstract val data: Any?
}
