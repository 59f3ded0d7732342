package glance.internal.content.sdk

/** The glance fetch's helpers that the highlights feed is handed (BubbleViewModel); it calls none yet. */
interface FetchGlanceUtils
