/*
 * Holds a nullable dominantColor string, overriding the one ViewMetaDto declares.
 */
package glance.internal.sdk.transport.rest.api.model

data class GridViewMetaDto(
    override val dominantColor: String? = null
) : ViewMetaDto()
