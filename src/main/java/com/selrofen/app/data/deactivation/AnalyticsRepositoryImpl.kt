/*
 * Turns an AnalyticsEvent into a Bundle and hands it, with the event name, to
 * AnalyticsEvents.sendBundleEvent. Each non-null property becomes one key named like the property.
 * Null properties are left out, so the receiver sees only the values the caller set.
 */
package com.selrofen.app.data.deactivation

import android.os.Bundle
import com.selrofen.app.domain.deactivation.model.AnalyticsEvent
import com.selrofen.app.domain.deactivation.repository.AnalyticsRepository
import com.selrofen.data.helper.AnalyticsEvents

/** Sends each deactivation event under its name through the SDK's analytics, with the properties that are set. */
class AnalyticsRepositoryImpl : AnalyticsRepository {
    override fun logEvent(name: String, event: AnalyticsEvent) {
        // A new bundle is made on each call, so no keys carry over from an earlier event.
        val bundle = Bundle()
        // putStringArrayList takes an ArrayList, so each list is copied into one. An empty list is
        // still sent, as an empty array.
        event.communityCode?.let { bundle.putStringArrayList("communityCode", ArrayList(it)) }
        event.communityCount?.let { bundle.putInt("communityCount", it) }
        event.reasonCodes?.let { bundle.putStringArrayList("reasonCodes", ArrayList(it)) }
        event.preEnabledToggles?.let { bundle.putStringArrayList("preEnabledToggles", ArrayList(it)) }
        event.selectedReasonCodes?.let { bundle.putStringArrayList("selectedReasonCodes", ArrayList(it)) }
        event.finalTogglesEnabled?.let { bundle.putStringArrayList("finalTogglesEnabled", ArrayList(it)) }
        event.saveAndContinue?.let { bundle.putBoolean("saveAndContinue", it) }
        event.enabledFeatures?.let { bundle.putStringArrayList("enabledFeatures", ArrayList(it)) }
        event.holdToTalk?.let { bundle.putString("holdToTalk", it) }
        event.solutionFeature?.let { bundle.putString("solutionFeature", it) }
        event.solutionAction?.let { bundle.putString("solutionAction", it) }
        // The event name goes last, after the bundle of properties.
        AnalyticsEvents.sendBundleEvent(0, bundle, name)
    }
}
