/*
 * Category card with the same fields as the carousel card; only its class separates the two kinds.
 */
package glance.internal.sdk.transport.rest.api.model

data class CategoryBundleCardDto(
    override val id       : String? = null,
    val viewMeta          : ViewMetaDto? = null,
    val images            : List<ImageDto>?   = null,
    override val title    : String? = null,
    override val subTitle : String? = null,
    val ctaUrl            : String? = null,
) : BundleCardDto()
