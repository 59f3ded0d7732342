/*
 * Widget metadata overriding title and subTitle from WidgetMetaDto, plus an optional pageLimit and
 * pageText.
 */
package glance.internal.sdk.transport.rest.api.model

data class GridWidgetMetaDto(
    override val title: String? = null,
    override val subTitle: String? = null,
    val pageLimit: Int? = null,
    val pageText: String? = null
) : WidgetMetaDto()
