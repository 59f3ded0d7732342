package glance.content.sdk.model

/** What a call to action shows: its display (text and colours), when the content gives one. */
interface CtaMeta {
    val ctaDisplay: CtaDisplay?
}
