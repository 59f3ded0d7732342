/*
 * Turns network state reports into nw_st_change analytics events and sends them through the
 * sub-session event logger in highlights mode. Capability-change reports pass a throttle first.
 * They are logged when the internet or validated flag differs from the last logged pair, or when
 * five seconds have passed since that log, and the pair and time are then recorded. Every event is
 * dropped while the nw_changes_event feature flag is off. Building and sending the event happen on
 * an IO coroutine, so callers do not wait for them.
 */
package glance.sdk.analytics.eventbus

import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.analytics.NetworkEventLogger
import glance.internal.sdk.commons.util.EventExtrasConverter
import glance.sdk.analytics.eventbus.events.NetworkEventExtras
import glance.sdk.analytics.eventbus.events.SdkEvent
import glance.sdk.analytics.eventbus.events.session.Mode
import glance.sdk.analytics.eventbus.subsession.SubSessionEventLogger
import glance.sdk.feature_registry.FeatureRegistry
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NetworkEventLoggerImpl @Inject constructor(
    private val eventBroadcaster: SubSessionEventLogger,
    private val featureRegistry: FeatureRegistry
) : NetworkEventLogger {

    /**
     * Wall-clock time of the last capabilities log. The start value of 0 lets the first call pass
     * the time check.
     */
    private var lastCapabilitiesLogTime = 0L

    private val capabilitiesLogThrottleInterval = 5000L // 5 seconds


    /**
     * These stay null until the first log, so the first call counts as a state change whatever
     * values it brings.
     */
    private var lastCapabilityInternet: Boolean? = null

    private var lastCapabilityValidated: Boolean? = null

    /**
     * Check if a capabilities changed event should be logged based on state and throttling
     */
    private fun shouldLogCapabilitiesChanged(newInternet: Boolean, newValidated: Boolean): Boolean {
        val currentTime = System.currentTimeMillis()

        val internetChanged = lastCapabilityInternet != newInternet
        val validatedChanged = lastCapabilityValidated != newValidated
        val stateChanged = internetChanged || validatedChanged

        // Example: last log at 10000 ms and the same flags at 13000 ms give 3000, which is under
        // 5000, so the call is skipped. At 15000 ms it passes.
        val timeThrottled = (currentTime - lastCapabilitiesLogTime) >= capabilitiesLogThrottleInterval

        return stateChanged || timeThrottled
    }

    /**
     * Update the last logged capability state after a successful log
     */
    private fun updateLastCapabilitiesState(newInternet: Boolean, newValidated: Boolean) {
        lastCapabilitiesLogTime = System.currentTimeMillis()
        lastCapabilityInternet = newInternet
        lastCapabilityValidated = newValidated
    }

    override fun logCapabilitiesChangedEvent(
        networkType: DeviceNetworkType,
        isConnected: Boolean,
        timestamp: Long,
        capabilityInternet: Boolean,
        capabilityValidated: Boolean,
        isDozeMode: Boolean,
        peekId: String,
        legacyNw: Boolean,
        powerSaveMode: Boolean,
        restrictBackgroundStatus: Int?
    ) {
        if (shouldLogCapabilitiesChanged(capabilityInternet, capabilityValidated)) {
            logNetworkEvent(
                eventType = "onCapabilitiesChanged",
                networkType = networkType,
                isConnected = isConnected,
                timestamp = timestamp,
                capabilityInternet = capabilityInternet,
                capabilityValidated = capabilityValidated,
                isDozeMode = isDozeMode,
                peekId = peekId,
                legacyNw = legacyNw,
                powerSaveMode = powerSaveMode,
                restrictBackgroundStatus=restrictBackgroundStatus
            )
            // The pair and time are recorded after logNetworkEvent returns, even when the feature
            // flag made it drop the event, since that check happens inside it.
            updateLastCapabilitiesState(capabilityInternet, capabilityValidated)
        }
    }

    override fun logNetworkEvent(
        eventType:String,
        networkType: DeviceNetworkType,
        isConnected: Boolean,
        timestamp: Long,
        capabilityInternet: Boolean?,
        capabilityValidated: Boolean?,
        isDozeMode: Boolean,
        peekId: String,
        legacyNw: Boolean,
        powerSaveMode: Boolean,
        restrictBackgroundStatus: Int?
    ) {
        try {

            // The flag is checked on the calling thread, so no coroutine is launched for disabled
            // events.
            if (!featureRegistry.nw_changes_event.isEnabled())
                return
            // GlobalScope ties the work to no lifecycle, so it keeps running even after the caller
            // is gone.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val networkEventData = NetworkEventExtras(
                        eventType = eventType,
                        networkType = networkType.name,
                        isConnected = isConnected,
                        timestamp = timestamp,
                        capabilityInternet = capabilityInternet,
                        capabilityValidated = capabilityValidated,
                        isDozeMode = isDozeMode,
                        peekId = peekId,
                        isLegacyNw = legacyNw,
                        isPowerSaveMode = powerSaveMode,
                        restrictBackgroundStatus = restrictBackgroundStatus
                    )

                    // Create SdkEvent with the network event extras JSON as the extras string
                    val sdkEvent = SdkEvent(
                        eventName = "nw_st_change",
                        extras = EventExtrasConverter.toJson(networkEventData, false) // The flat JSON we created
                    )

                    // Use the EventExtrasConverter to generate the full JSON structure of the event
                    eventBroadcaster.logEvent(sdkEvent.eventName, EventExtrasConverter.toJson(sdkEvent, true), Mode.HIGHLIGHTS)

                } catch (e: Exception) {
                    // This catch is needed because the outer try does not cover code that runs
                    // later inside the coroutine.
                    Logger.warn("NetworkEventLogger: Exception while logging network event in coroutine", e)
                }
            }
        } catch (e: Exception) {
            Logger.warn("NetworkEventLogger: Exception while logging network event", e)
        }
    }


}
