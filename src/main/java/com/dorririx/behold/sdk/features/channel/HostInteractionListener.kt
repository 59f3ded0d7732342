package com.dorririx.behold.sdk.features.channel

import android.content.Intent

/** The host app's side of the stories SDK: intents and urls to open, and closing the SDK's screen. */
interface HostInteractionListener {
    fun onIntent(intent: Intent)
    fun onUrl(url: String)
    fun onClose()
}
