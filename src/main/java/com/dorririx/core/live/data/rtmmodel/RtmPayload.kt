package com.dorririx.core.live.data.rtmmodel

/** Realtime data that the live page shows as a whole (e.g. the top fans board). */
interface RtmPayload
