/*
 * Reads the current analytics session and sends one app shortcut engagement event built from it.
 */
package com.selrofen.home.presentation.broadcast_recievers

import glance.sdk.analytics.eventbus.events.engagement.AppShortcutEngagementEvent
import glance.sdk.analytics.eventbus.events.session.modeFromString

/**
 * Sends the shortcut-added engagement event for the current analytics session.
 */
private suspend fun AppShortcutBroadcastReceiverImpl.sendShortcutAddedEventBody() {
 val session = analyticsSessionProvider.getSession()
 // Session id, source and tag pass through unchanged, modeName goes through modeFromString, and
 // referral and action are fixed strings.
 analyticsEventBus.appShortcutEvent(
  AppShortcutEngagementEvent(
   sessionId = session.sessionId,
   mode = modeFromString(session.modeName),
   source = session.source,
   tag = session.tag,
   referral = "BUBBLE_FEED",
   action = "shortcut_added",
   0L
  )
 )
}
