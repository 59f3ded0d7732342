package com.dorririx.common.listener

/** What a widget of the live feed is handed to report to its page. */
interface Listener

/** Hears a feed widget's actions: [action] names it, [from] the kind of widget that sent it (`ListenerConstants`). */
interface ListenerCallback : Listener {
    fun performFeedAction(action: String, from: String)
}

/** Hears the feed's loading widget (retry, close, go to the live tab). */
interface LoaderViewLister : ListenerCallback
