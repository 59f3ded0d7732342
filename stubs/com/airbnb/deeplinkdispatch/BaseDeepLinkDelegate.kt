// Stands in for the Android half of DeepLinkDispatch 5 (`com.airbnb:deeplinkdispatch`, whose 5.x AAR no
// registry serves; its `deeplinkdispatch-base` 5.1.0 jar with BaseRegistry, DeepLinkEntry and DeepLinkUri is
// a dependency): the delegate that the generated DeepLinkDelegate classes extend, and its result. It does the
// dispatch for real: the first registry whose index matches the intent's data names the target; a CLASS target
// is started with the link's extras, a METHOD target (a static `(Context, Bundle)` method) is called with them
// and the intent it returns, if any, is started.
package com.airbnb.deeplinkdispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

data class DeepLinkResult(
    val isSuccessful: Boolean,
    val uriString: String?,
    val error: String = "",
)

open class BaseDeepLinkDelegate(private val registries: List<BaseRegistry>) {

    fun dispatchFrom(activity: Activity): DeepLinkResult = dispatchFrom(activity, activity.intent)

    fun dispatchFrom(activity: Activity, sourceIntent: Intent): DeepLinkResult {
        val uriString = sourceIntent.dataString
            ?: return DeepLinkResult(false, null, "No Uri in given activity's intent.")
        val uri = DeepLinkUri.parse(uriString)
            ?: return DeepLinkResult(false, uriString, "Uri could not be parsed: $uriString")
        val entry = registries.firstNotNullOfOrNull { it.idxMatch(uri) }
            ?: return DeepLinkResult(false, uriString, "DeepLinkEntry cannot be found")
        val extras = Bundle(sourceIntent.extras ?: Bundle())
        entry.getParameters(uri).forEach { (key, value) -> extras.putString(key, value) }
        uri.queryParameterNames().forEach { extras.putString(it, uri.queryParameterValues(it).firstOrNull()) }
        extras.putString(DeepLink.URI, uriString)
        extras.putBoolean(DeepLink.IS_DEEP_LINK, true)
        val target: Intent? = when (entry.type) {
            DeepLinkEntry.Type.CLASS -> Intent(activity, entry.activityClass)
            DeepLinkEntry.Type.METHOD -> entry.activityClass
                .getMethod(entry.method!!, Context::class.java, Bundle::class.java)
                .invoke(null, activity, extras) as Intent?
        }
        target?.let {
            if (it.action == null) it.action = sourceIntent.action
            if (it.data == null) it.data = sourceIntent.data
            it.putExtras(extras)
            activity.startActivity(it)
        }
        return DeepLinkResult(true, uriString)
    }
}
