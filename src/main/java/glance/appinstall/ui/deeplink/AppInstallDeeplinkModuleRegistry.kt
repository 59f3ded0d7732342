package glance.appinstall.ui.deeplink

import com.airbnb.deeplinkdispatch.BaseRegistry
import com.airbnb.deeplinkdispatch.DeepLinkEntry
import glance.appinstall.ui.presentation.deeplink.OciDeeplinkActivity
import glance.ui.sdk.deeplinks.matchIndexOf

/** The app-install UI's deep link: the one-click-install link opens its confirmation screen. */
class AppInstallDeeplinkModuleRegistry private constructor(entries: List<DeepLinkEntry>) :
    BaseRegistry(entries, matchIndexOf(entries), emptySet()) {
    constructor() : this(listOf(
        DeepLinkEntry("glance://oci/api/v0/oci", DeepLinkEntry.Type.CLASS, OciDeeplinkActivity::class.java, null)
    ))
}
