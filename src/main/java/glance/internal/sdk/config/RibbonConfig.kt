package glance.internal.sdk.config

/** Activation or reactivation ribbon, as fetched with the activation config. */
data class RibbonConfig(
    val title: String?,
    val body: String?,
    val renderDurationInMs: Long?,
    val actionText: String?,
    val dismissDurationInMs: Long?,
)
