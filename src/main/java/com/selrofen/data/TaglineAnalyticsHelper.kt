/*
 * Sends tagline analytics as Glance SDK events. Each public send method builds a map of its own
 * fields and passes it, with an action name, to sendTaglineEvent. That method works on a
 * background scope: it checks that the SDK is initialized, merges a base map (action, time,
 * tagline state and system UI version from PictorialSettings), serializes it to JSON and
 * dispatches it through the content session. When the SDK is not initialized, nothing is sent and
 * a non-fatal report goes to Crashlytics instead. Callers return at once, and the scope runs only
 * one event at a time.
 */
package com.selrofen.data

import android.content.Context
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.JsonSerializer
import glance.sdk.GlanceSdk
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.events.SdkEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object TaglineAnalyticsHelper {

    /**
     * Sets the custom key before recording the exception, so the key is attached to that report.
     * Any Throwable from Firebase is caught and only logged, so the calling coroutine keeps
     * running.
     */
    fun logFirebaseError(helper: TaglineAnalyticsHelper) {
        try {
            val crashlytics = Firebase.crashlytics
            crashlytics.setCustomKey("taglineFlow", "TaglineAnalyticsHelper sdk not init") // Use a custom key-value pair
            crashlytics.recordException(Exception("tagline_helper_error"))

        } catch (e: Throwable) {
            Logger.log("Exception in logging tagline events into firebase")
        }
    }

    /**
     * Main analytics dispatcher - handles SDK validation and event creation
     */
    fun sendTaglineEvent(
        context: Context,
        eventAction: String,
        additionalData: Map<String, Any?>
    ) {
        // launch returns at once. The SupervisorJob keeps one failed event from cancelling the
        // scope for later ones.
        scope.launch {
            try {
                if (GlanceSdk.isInitialized()) {
                    // The settings are read inside the coroutine, so the tagline state and version
                    // are taken when the event runs, not when it was requested.
                    val contentHandler = PictorialSettings(context)
                    // additionalData is merged after these entries, so a caller key with the same
                    // name replaces the base value. For example, an "event_action" entry in
                    // additionalData would override the eventAction argument.
                    val baseAnalyticsData = mutableMapOf<String, Any?>(
                        "event_action" to eventAction,
                        "time_stamp" to System.currentTimeMillis(),
                        "system_ui_tagline_state" to contentHandler.taglineState,
                        "system_ui_version" to contentHandler.systemUiVersion
                    )

                    // Add any additional data
                    baseAnalyticsData.putAll(additionalData)

                    // Convert the collected data into event extras
                    val stringAnalyticsData = JsonSerializer.toJson(
                        baseAnalyticsData, true
                    )

                    // The SDK event name is always TAGLINE_STATE_SYNC, and the specific action
                    // travels only inside the JSON as event_action. Its timestamp is read
                    // separately from time_stamp, so the two can differ by a few milliseconds.
                    GlanceSdkRegistry.getContentSession()
                        .dispatchSdkEvent(
                            SdkEvent(
                                "TAGLINE_STATE_SYNC",
                                System.currentTimeMillis(),
                                stringAnalyticsData
                            )
                        )
                }
                else{
                    // This is the only path taken when the SDK is not initialized. No analytics
                    // event is queued for a later retry.
                    logFirebaseError(this@TaglineAnalyticsHelper)
                }
            } catch (e: Exception) {
                // Catches failures from reading settings, serializing or dispatching, and logs
                // them with the action name so later events still run.
                Logger.logException(e, "Failed to send tagline analytics event: $eventAction")
            }
        }
    }

    /**
     * The applied state and flag are passed through unchanged, and the source is fixed to
     * firebase_override.
     */
    fun sendConfigApplied(context: Context, applied_state: Long, isEnabled: Boolean){
        // Configuration and State Events
        sendTaglineEvent(
            context,"tagline_config_applied",
            mapOf(
                "applied_state" to applied_state,
                "is_enabled_config" to isEnabled,
                "source" to "firebase_override",
                "force_conversion" to "set_tagline_state_implicitly"
            )
        )
    }

    /**
     * The caller decides userSetExplicitly; this method only records it.
     */
    fun sendFirebaseConfigRetrieved(context: Context, tagline_state_value: Long, userSetExplicitly: Boolean){
        sendTaglineEvent(
            context,
            "tagline_firebase_config_retrieved",
            mapOf(
                "tagline_state_value" to tagline_state_value,
                "config_source" to "firebase_remote_config",
                "user_set_explicitly" to userSetExplicitly,
                "force_conversion" to "config_fetched_successfully"
            )
        )
    }

    /**
     * A null exception text is sent as "none", so the field is always a string.
     */
    fun sendFetchCompleted(context: Context,taskException: String? ,isSuccessful: Boolean){
        sendTaglineEvent(
            context,
            "tagline_firebase_fetch_completed",
            mapOf(
                "is_successful" to isSuccessful,
                "task_exception" to (taskException ?: "none"),
                "force_conversion" to "config_fetched"
            )
        )
    }

    /**
     * A null message becomes "unknown_error".
     */
    fun sendFetchFailed(context: Context, errorMessage: String?){
        sendTaglineEvent(
            context,
            "tagline_firebase_fetch_failed",
            mapOf(
                "error_message" to (errorMessage ?: "unknown_error"),
                "fallback_action" to "schedule_worker"
            )
        )
    }

    /**
     * calledFrom is not defaulted, so a null is placed in the map as is.
     */
    fun sendPostProcess(context: Context, calledFrom: String?){
        // Observer Events
        sendTaglineEvent(
            context,
            "tagline_state_post_process",
            mapOf(
                "called_from" to calledFrom,
                "force_conversion" to "completed"
            )
        )
    }

    /**
     * Only the simple class name and the message are sent, not the stack trace. A null message
     * becomes "unknown".
     */
    fun sendProcessingException(context: Context, e: Exception){
        // Exception Events
        sendTaglineEvent(
            context,"tagline_processing_exception",
            mapOf(
                "exception_type" to e::class.java.simpleName,
                "exception_message" to (e.message ?: "unknown"),
                "fallback_action" to "schedule_worker"
            )
        )
    }

    /**
     * The config timestamp is read only after checking initialization, and 0L stands in when the
     * SDK is not initialized.
     */
    fun sendSdkNotReady(context: Context){
        val isSdkInitialized = GlanceSdk.isInitialized()
        val configLastUpdated = if (GlanceSdk.isInitialized()) {
            GlanceSdk.api().configStore.configLastUpdated
        } else {
            0L
        }

        sendTaglineEvent(
            context,"tagline_sdk_not_ready",
            mapOf(
                "sdk_initialized" to isSdkInitialized,
                "config_last_updated" to configLastUpdated,
                "fallback_action" to "schedule_worker"
            )
        )
    }

    // State Events
    fun sendTaglineState(context: Context,eventAction: String, configEnabled: Boolean,
                         sdkTaglineEnabled: Boolean, systemUiEnabled: Boolean, hasUserToggled: Boolean){
        // The caller supplies the action name, so this one map shape serves several state events.
        sendTaglineEvent(
            context,
            eventAction,
            mapOf(
                "config_enabled" to configEnabled,
                "sdk_tagline_enabled" to sdkTaglineEnabled,
                "system_ui_enabled" to systemUiEnabled,
                "has_user_toggled" to hasUserToggled
            )
        )
    }

    /**
     * Both fields are the constant true.
     */
    fun sendSystemUiUpdateInitiated(context: Context){
        // System UI Events
        sendTaglineEvent(
            context,
            "tagline_system_ui_update_initiated",
            mapOf(
                "observer_registered" to true,
                "will_notify" to true
            )
        )
    }

    /**
     * taglineStateConversion and calledFrom come from the caller and are sent as given.
     */
    fun sendSystemUiUpdated(context: Context,calledFrom: String?,taglineStateConversion: Boolean ){
        sendTaglineEvent(
            context,
            "tagline_system_ui_updated",
            mapOf(
                "observer_triggered" to true,
                "called_from" to calledFrom,
                "tagline_state_conversion" to taglineStateConversion
            )
        )
    }

    /**
     * user_state (the tagline choice the app keeps, DataUtils.isTaglineEnabled) is read on the
     * calling thread when the map is built, not inside the coroutine.
     */
    fun sendUserOverride(context: Context, firebaseState: Long, hasUserToggled: Boolean){
        sendTaglineEvent(
            context,
            "tagline_config_user_override",
            mapOf(
                "firebase_state" to firebaseState,
                "user_state" to DataUtils.isTaglineEnabled(),
                "has_user_toggled" to hasUserToggled,
                "force_conversion" to "user_set_explicitly"
            )
        )
    }

    // Coroutine scope for analytics operations, limited to one thread at a time
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob())
}
