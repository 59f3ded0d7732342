package glance.internal.sdk.config

/** A content category the user can subscribe to, as offered by a category transport. */
data class GlanceCategoryMeta(
    val id: String,
    val displayName: String,
    val defaultSubscription: Boolean,
    val isSubscriptionModifiable: Boolean,
    val imageUrl: String?,
    val bgColor: String?,
)

/** A content language the user can subscribe to, as offered by a language transport. */
data class GlanceLanguageMeta(
    val id: String,
    val displayName: String,
    val defaultSubscription: Boolean,
    val isSubscriptionModifiable: Boolean,
    val nativeName: String?,
    val isRtl: Boolean?,
)
