package com.dorririx.common.live2.rtmmodel

/** An event of a stream's realtime channel other than a message (the channel joined, left or lost). */
interface RtmEvent
