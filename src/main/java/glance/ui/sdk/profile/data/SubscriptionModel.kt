package glance.ui.sdk.profile.data

/** A language the user can follow: its id and name, whether it is followed, and whether that may change. */
data class SubscriptionModel(
    val id: String,
    val displayName: String,
    val isSubscribed: Boolean,
    val isModifiable: Boolean,
)
