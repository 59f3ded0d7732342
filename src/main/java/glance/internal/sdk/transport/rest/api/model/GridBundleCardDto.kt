/*
 * Grid card data extending BundleCardDto, overriding id, title and subTitle and adding viewMeta,
 * images and ctaUrl.
 */
package glance.internal.sdk.transport.rest.api.model

data class GridBundleCardDto(
    override val id: String? = null,
    val viewMeta: ViewMetaDto? = null,
    val images: List<ImageDto>? = null,
    override val title: String? = null,
    override val subTitle: String? = null,
    val ctaUrl: String? = null,
) : BundleCardDto()
