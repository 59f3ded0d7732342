/*
 * Category view metadata overriding ViewMetaDto's dominantColor, with the same shape as the
 * carousel version.
 */
package glance.internal.sdk.transport.rest.api.model

data class CategoryViewMetaDto(
    override val dominantColor : String? = null,
) : ViewMetaDto()
