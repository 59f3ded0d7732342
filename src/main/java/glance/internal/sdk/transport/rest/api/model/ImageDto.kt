/*
 * Image reference pairing a url with an aspectRatio, both nullable strings.
 */
package glance.internal.sdk.transport.rest.api.model

data class ImageDto(
    val url: String? = null,
    val aspectRatio: String? = null,
)
