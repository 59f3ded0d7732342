/*
 * Describes one bundle with its widget identity, types, metadata and cards; every field defaults
 * to null.
 */
package glance.internal.sdk.transport.rest.api.model

data class BundleDto(
    val widgetId  : String?              = null,
    val widgetType: String?              = null,
    val bundleType: String?              = null,
    val widgetMeta: WidgetMetaDto?       = null,
    val data      : List<BundleCardDto>? = null
)
