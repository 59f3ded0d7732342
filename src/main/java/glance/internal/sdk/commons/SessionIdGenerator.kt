package glance.internal.sdk.commons

/** Makes the ids that key analytics sessions. */
interface SessionIdGenerator {
    fun generateRandomId(): String
}
