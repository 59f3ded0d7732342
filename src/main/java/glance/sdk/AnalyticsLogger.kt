package glance.sdk

/**
 * The event logger a sheet holds (Type2ToType1BottomFragment); the sheet sends its events through
 * [GlanceAnalytics], so nothing of this logger is called yet.
 */
class AnalyticsLogger
