package glance.ui.sdk.deeplinks

import com.airbnb.deeplinkdispatch.BaseRegistry
import com.airbnb.deeplinkdispatch.DeepLinkEntry

/** The UI SDK's deep links that [DeepLinkActivity] dispatches: the highlights hosts. */
class UiDeeplinkModuleRegistry private constructor(entries: List<DeepLinkEntry>) :
    BaseRegistry(entries, matchIndexOf(entries), emptySet()) {
    constructor() : this(highlightsDeepLinks(DeepLinkActivity.DeepLinkRouter::class.java))
}
