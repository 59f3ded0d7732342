/*
 * Carries a project id, application id and API key, each optionally null.
 */
package glance.internal.sdk.wakeup

data class EncryptedFcmApp(
    val projectId: String? = null,
    val applicationId: String? = null,
    val apiKey: String? = null
)
