/*
 * Declares a channel where LogEvent values are reported and then observed as a shared flow.
 */
package com.melravo.playercore.api;

import com.melravo.playercore.logging.LogEvent;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Source of player telemetry events.
 */
public interface PlayerEventSource {
    void reportEvent(LogEvent logEvent);

    SharedFlow<LogEvent> observeEvents();
}
