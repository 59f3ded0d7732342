package glance.ui.sdk.deeplinks

import com.airbnb.deeplinkdispatch.DeepLinkEntry
import com.airbnb.deeplinkdispatch.DeepLinkUri
import com.airbnb.deeplinkdispatch.Root
import java.io.ByteArrayOutputStream

/**
 * The `glance://` hosts the highlights screen takes: the tab deep-link strategies' hosts with the
 * other names `TabNavigationState.indexOfTab` gives them, and the home-screen shortcut.
 */
internal val highlightsDeepLinkHosts = listOf(
    "home", "video", "live", "shop", "sports", "game", "gamecentre", "dynamicweb", "menu", "shortcut"
)

/** One method deep link per highlights host, each handed to [router]'s `intentForDeepLinkMethod`. */
internal fun highlightsDeepLinks(router: Class<*>): List<DeepLinkEntry> = highlightsDeepLinkHosts.map {
    DeepLinkEntry("glance://$it", DeepLinkEntry.Type.METHOD, router, "intentForDeepLinkMethod")
}

/** The registry's match index (what DeepLinkDispatch's processor writes out): its entries' URI trie. */
internal fun matchIndexOf(entries: List<DeepLinkEntry>): ByteArray = ByteArrayOutputStream().also { out ->
    Root().apply {
        entries.forEachIndexed { index, entry ->
            addToTrie(index, DeepLinkUri.parse(entry.uriTemplate), entry.activityClass.name, entry.method)
        }
    }.writeToOutoutStream(out)
}.toByteArray()
