package com.dorririx.analytics_imp

import android.util.Log
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_api.data.events.CustomEvent
import com.dorririx.analytics_imp.db.EventStoreHelper
import com.dorririx.core.analytics.AnalyticsEvent
import com.dorririx.core.gson.GsonParser

/** The live modules' analytics sink: each event goes to the app's log (tag DorririxTracker) and waits in the store for the upload. */
class AnalyticsManagerImp(private val eventStore: EventStoreHelper) : AnalyticsManager {
    override fun logEvent(event: AnalyticsEvent) {
        Log.i("DorririxTracker", event.toString())
        eventStore.dao.insert(event.action ?: event.category ?: "event", GsonParser.toJson(event) ?: "{}")
    }

    override fun logEvent(event: CustomEvent) {
        Log.i("DorririxTracker", event.toString())
        eventStore.dao.insert(event.name, GsonParser.toJson(event) ?: "{}")
    }
}
