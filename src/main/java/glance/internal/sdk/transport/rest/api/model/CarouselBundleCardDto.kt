/*
 * Carousel card: overrides the id, title and subtitle declared by BundleCardDto and adds viewMeta,
 * images and ctaUrl.
 */
package glance.internal.sdk.transport.rest.api.model

data class CarouselBundleCardDto(
    override val id         : String? = null,
    val viewMeta  : ViewMetaDto?= null,
    val images              : List<ImageDto>?   = null,
    override val title      : String? = null,
    override val subTitle   : String? = null,
    val ctaUrl    : String? = null,
) : BundleCardDto()
