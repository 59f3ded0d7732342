package glance.internal.sdk.commons

/** Holds the user id the backend knows this device by, falling back to the OEM-provided id. */
interface UserManager : UserIdProvider {
    val oemUserId: String

    override fun getUserId(): String

    fun setUserId(newUserId: String?)
}
