package glance.ui.sdk.bubbles.custom.views

/**
 * Where a highlights session came from or went to, by the name its start and end events report.
 */
open class BubbleSource(val sourceName: String) {
    object Shortcut : BubbleSource("shortcut")
    object Background : BubbleSource("background")
    object Back : BubbleSource("back")
    object InterestCollectionDialog : BubbleSource("interest_collection_dialog")

    override fun equals(other: Any?) = other is BubbleSource && other.sourceName == sourceName
    override fun hashCode() = sourceName.hashCode()

    companion object {
        @JvmStatic
        fun fromName(name: String): BubbleSource = BubbleSource(name)

        /** The source the feed was opened with: the given one, else the lock screen for a peeked glance, else home. */
        @JvmStatic
        fun from(source: String?, glanceId: String?): BubbleSource =
            BubbleSource(source ?: if (glanceId != null) "LS" else "Home")
    }
}
