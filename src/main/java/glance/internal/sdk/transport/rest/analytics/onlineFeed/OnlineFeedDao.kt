package glance.internal.sdk.transport.rest.analytics.onlineFeed

/** The online feed's analytics rows in glance_analytics.db; the build keeps no such rows (ONLINE_FEED events are filtered out). */
interface OnlineFeedDao
