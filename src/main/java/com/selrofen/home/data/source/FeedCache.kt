package com.selrofen.home.data.source

/** What the home keeps of the feed between visits: the glances already shown. */
class FeedCache {
    val seenGlanceIds: MutableSet<String> = LinkedHashSet()
}
