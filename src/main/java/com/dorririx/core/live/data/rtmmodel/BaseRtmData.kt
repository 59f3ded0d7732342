package com.dorririx.core.live.data.rtmmodel

import android.os.Parcelable

/** The payload of a realtime message; each message type parcels its own. */
abstract class BaseRtmData : Parcelable
