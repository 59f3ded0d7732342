/*
 * Carousel view metadata, overriding the dominantColor property that ViewMetaDto declares;
 * defaults to null.
 */
package glance.internal.sdk.transport.rest.api.model

data class CarouselViewMetaDto(
    override val dominantColor : String? = null,
) : ViewMetaDto()
