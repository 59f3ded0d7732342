/*
 * Declares a single call that returns a user-agent string or null.
 */
package glance.internal.sdk.config.useragent

interface IUserAgentManager {
    fun getUserAgentWithThread(): String?
}
