package glance.ui.sdk.feed.domain

/**
 * The page a highlights session was opened from, as its analytics name ([value]) and what triggered it
 * (an unlock, a false session, the lock screen's peek of a glance).
 */
open class PageSource(val value: String, val trigger: String?) {

    /** The lock screen's peek of [glanceId]. */
    class Lockscreen(val glanceId: String?) : PageSource("LS", null)

    companion object {
        const val HIGHLIGHTS = "Highlights"

        @JvmStatic
        fun from(value: String, trigger: String?) = PageSource(value, trigger)

        @JvmStatic
        fun withTrigger(value: String, trigger: String) = PageSource(value, trigger)
    }
}
