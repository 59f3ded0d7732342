package glance.internal.sdk.commons

/** Read side of [UserManager]. */
interface UserIdProvider {
    fun getUserId(): String
}
