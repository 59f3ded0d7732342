package com.selrofen.feed.presentation.data

/** The page the feed screen is to show, and how it got there (2: auto-next). */
data class FeedScreenData(val index: Int, val source: Int)

/** Where the user leaves the feed to (RETRY: an error screen retried, FsErrorView). */
enum class ExitSource { Cta, Link, RETRY }
