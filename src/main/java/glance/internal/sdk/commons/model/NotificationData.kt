package glance.internal.sdk.commons.model

/** A local or push notification as it arrives in JSON (Gson), optionally scheduled for later. */
data class NotificationData(
    val title: String? = null,
    val body: String? = null,
    val image: String? = null,
    val deeplink: String = "",
    val action: String? = null,
    val notificationId: String? = null,
    val cta: List<Cta>? = null,
    val isAlert: Boolean = false,
    val isSticky: Boolean = false,
    /** Wall-clock ms to post at; 0 posts now. */
    val scheduleTime: Long = 0,
) {
    data class Cta(val id: String? = null, val text: String? = null, val link: String? = null)

    /** The same notification (id, else deeplink) always gets the same system id and alarm. */
    fun uniqueNotificationId(): Int = (notificationId ?: deeplink).hashCode()
}
