/*
 * Wraps a list of bundles with an optional nextUrl string; both default to null.
 */
package glance.internal.sdk.transport.rest.api.model

data class BundleResponse(
    val data   : List<BundleDto>? = null,
    val nextUrl: String?          = null
)
