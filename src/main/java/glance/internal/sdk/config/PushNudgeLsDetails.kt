package glance.internal.sdk.config

/** Lock screen nudge pushed over FCM ("nudge" key, Gson JSON). */
data class PushNudgeLsDetails(
    val title: String? = null,
    val subtitle: String? = null,
    val deeplink: String? = null,
    val expiryTime: Long? = null,
)
