package glance.content.sdk.model

/** What a call to action shows: its display (text and colours), when the content gives one. */
interface CtaMeta {
    val ctaDisplay: CtaDisplay?

    /** Whether its "read more" is disabled now: the content marks it as needing the network and the phone is offline. */
    fun shouldDisableReadMoreOffline(): Boolean
}
