package com.dorririx.platform.live.selfie.data.models

/** A selfie with a stream's host, as the live page hands it to the host app. */
data class SelfieModel(val channelId: String?, val streamId: String?)
