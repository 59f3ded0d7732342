package glance.content.sdk.model

/** A stored glance as ContentRepository.getContentDetail(id, category) returns it: its content and the category it was asked under. */
data class GlanceContentDetail(val content: GlanceContent, val categoryId: String?)
