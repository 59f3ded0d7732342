/*
 * Exposes methods that WebView script can call to forward analytics events into the app. Each
 * method turns the page's JSON string into parameters or a parsed event. It then hands the result
 * to the tracker wrapper, the MoEngage manager or the analytics manager. Collaborators come lazily
 * from the platform component on first use, so PlatformComponentHolder must be ready before any
 * method needs them.
 */
package com.dorririx.platform.web.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import androidx.collection.ArrayMap
import com.dorririx.core.customInjections.roposotracker.DorririxTrackerWrapper
import com.dorririx.core.util.AppContextHolder
import com.dorririx.platform.di.PlatformComponentHolder
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class AppEventsBridge(context: Context) : EventBridge {
    /**
     * Lazy: the component is looked up on first access, not when the bridge is constructed.
     */
    private val crashReportingManager by lazy {
        PlatformComponentHolder.getPlatformComponent().crashReporter()
    }
    private val analyticsManager by lazy {
        PlatformComponentHolder.getPlatformComponent().analyticsManager()
    }
    private val moEngageManager by lazy {
        PlatformComponentHolder.getPlatformComponent().moEngageManager()
    }
    private val analyticsEventParser by lazy {
        PlatformComponentHolder.getPlatformComponent().analyticsEventParser()
    }

    @JavascriptInterface
    override fun logEvent(
        eventName: String,
        eventJsonString: String?
    ) {
        var params = ArrayMap<String, Any>()
        // Only top-level string values are kept, so {"a":"x","b":2} yields {a=x}. If the JSON is
        // malformed, the constructor throws before any put, and the event is still tracked with
        // empty params.
        eventJsonString?.let {
            try {
                var jsonObject = JSONObject(it)
                var iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    var key = iterator.next()
                    val value = jsonObject.opt(key)
                    if ((value is String)) {
                        params.put(key, value)
                    }
                }
            } catch (e: JSONException) {

            }
        }
        DorririxTrackerWrapper.trackEvent(eventName, params)
    }

    @JavascriptInterface
    override fun logEventToMoEngage(eventName: String, eventJsonString: String?) {
        // Same filtering as logEvent: only string values survive, and bad or null JSON gives empty
        // params.
        var params = ArrayMap<String, Any>()
        eventJsonString?.let {
            try {
                var jsonObject = JSONObject(it)
                var iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    var key = iterator.next()
                    val value = jsonObject.opt(key)
                    if ((value is String)) {
                        params.put(key, value)
                    }
                }
            } catch (e: JSONException) {

            }
        }
        moEngageManager.logEvent(AppContextHolder.applicationContext,eventName,params)
    }

    @JavascriptInterface
    override fun logEventToRNA(category: Int, jsonString: String?) {
        // Maps numeric category codes 100 to 111 to event group names. The map is rebuilt on every
        // call.
        val categoryMap = HashMap<Int, String>()
        categoryMap[100] = "engagementEvents"
        categoryMap[101] = "impressionEvents"
        categoryMap[102] = "sessionEvents"
        categoryMap[103] = "creatorEvents"
        categoryMap[104] = "popshopEvents"
        categoryMap[105] = "popshopQuizEvents"
        categoryMap[106] = "videoCollectionEvents"
        categoryMap[107] = "productEvents"
        categoryMap[108] = "checkoutEvents"
        categoryMap[109] = "profileEvents"
        categoryMap[110] = "errorEvents"
        categoryMap[111] = "debugEvents"

        var event = categoryMap.get(category)
        // An unknown code, such as 999, becomes an empty name that is still passed to the parser.
        if (event == null) {
            event=""
        }
        // Parsing is skipped when jsonString is null.
        var baseEvent = jsonString?.let { analyticsEventParser.parseEvent(event, it) }
        if (baseEvent != null) {
            analyticsManager.sendEvent(baseEvent)
        }else{
            // The exception is reported, not thrown. It fires both for null JSON and when the
            // parser returns null.
            crashReportingManager.logException(
                NullPointerException(
                    "Null json received in AppEventsBridge.logEventToRNA()"
                )
            )
        }

    }

    /**
     * Currently does nothing with the event.
     */
    @JavascriptInterface
    override fun logEventToAppsFlyer(eventName: String, jsonString: String?) {
        //TODO log via appsflyer
    }

    companion object

}
