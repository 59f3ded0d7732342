package glance.content.sdk.model.bubbles

/**
 * A bubble (a group of glances the backend serves together), identified by its id.
 */
data class BubbleProperties(val id: String)
