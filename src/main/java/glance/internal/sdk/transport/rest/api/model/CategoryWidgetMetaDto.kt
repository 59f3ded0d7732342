/*
 * Holds a category widget's title, subtitle, and optional page limit and page text.
 */
package glance.internal.sdk.transport.rest.api.model

data class CategoryWidgetMetaDto(
    override val title: String? = null,
    override val subTitle: String? = null,
    val pageLimit: Int? = null,
    val pageText: String? = null
) : WidgetMetaDto()
