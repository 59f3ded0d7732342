package glance.ui.sdk.deeplinks.internal

import com.airbnb.deeplinkdispatch.BaseRegistry
import com.airbnb.deeplinkdispatch.DeepLinkEntry
import glance.ui.sdk.deeplinks.highlightsDeepLinks
import glance.ui.sdk.deeplinks.matchIndexOf

/** The UI SDK's deep links that [InternalDeepLinkActivity] dispatches: the highlights hosts. */
class InternalUiDeeplinkModuleRegistry private constructor(entries: List<DeepLinkEntry>) :
    BaseRegistry(entries, matchIndexOf(entries), emptySet()) {
    constructor() : this(highlightsDeepLinks(InternalDeepLinkActivity.DeepLinkRouter::class.java))
}
