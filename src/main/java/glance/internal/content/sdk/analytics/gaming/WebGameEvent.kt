package glance.internal.content.sdk.analytics.gaming

import android.os.Bundle

/** A web game centre's event: the tab source it was opened from and the page's extras. */
class WebGameEvent(private val source: String?, private val extras: String?) :
    GamingEventBase("webGameEvent", System.currentTimeMillis()) {

    override fun populateProperties(props: Bundle) {
        source?.let { props.putString("source", it) }
        extras?.let { props.putString("extras", it) }
    }
}
