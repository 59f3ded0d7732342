package com.selrofen.home.domain

/** What to prefetch ahead of the feed. */
sealed interface PrefetchMode {
    /** An ad for the feed position [position]. */
    data class AdData(val position: Int) : PrefetchMode
}
