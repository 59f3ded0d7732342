package glance.internal.sdk.config

/** A reason the dislike sheet offers, by its id and text. */
data class DislikeOptions(val id: String?, val text: String?)
