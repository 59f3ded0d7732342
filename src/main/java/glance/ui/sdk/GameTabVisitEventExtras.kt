package glance.ui.sdk

import glance.sdk.analytics.eventbus.events.impression.TabLoadData

/** The extras of a game tab's visit event (GameFragment.onDeselected): the session it was in and the tab's load timing. */
data class GameTabVisitEventExtras(val sessionKey: Long?, val tabLoadData: TabLoadData?)
