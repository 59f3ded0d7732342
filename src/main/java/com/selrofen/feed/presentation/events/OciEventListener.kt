package com.selrofen.feed.presentation.events

import android.content.Context
import glance.appinstall.feed.model.AppInstallEvent

/** Handles the feed's app-install events (FeedOciEventObserver collects them) and releases what a context held. */
interface OciEventListener {
    suspend fun handleEvent(context: Context?, event: AppInstallEvent)
    fun release(context: Context?)
}
