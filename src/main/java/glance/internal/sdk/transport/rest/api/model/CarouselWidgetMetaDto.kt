/*
 * Carousel widget metadata, overriding the title and subTitle that WidgetMetaDto declares.
 */
package glance.internal.sdk.transport.rest.api.model

data class CarouselWidgetMetaDto(
    override val title    : String? = null,
    override val subTitle : String? = null,
) : WidgetMetaDto()
