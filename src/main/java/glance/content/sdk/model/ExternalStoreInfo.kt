/*
 * Pairs optional text with an icon URL so they can be Java-serialized.
 */
package glance.content.sdk.model

import java.io.Serializable

data class ExternalStoreInfo(
    val text: String?,
    val iconUrl: String?
) : Serializable
