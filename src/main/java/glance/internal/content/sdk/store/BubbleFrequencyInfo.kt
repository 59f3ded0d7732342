package glance.internal.content.sdk.store

/** How often a sponsored bubble was shown, and how often it may be (null: no cap). */
class BubbleFrequencyInfo(var impressionCount: Int?, val frequencyCap: Int?)
