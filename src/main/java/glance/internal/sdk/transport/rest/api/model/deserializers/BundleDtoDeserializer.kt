package glance.internal.sdk.transport.rest.api.model.deserializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import glance.internal.sdk.transport.rest.api.model.BundleCardDto
import glance.internal.sdk.transport.rest.api.model.BundleDto
import glance.internal.sdk.transport.rest.api.model.CarouselBundleCardDto
import glance.internal.sdk.transport.rest.api.model.CarouselViewMetaDto
import glance.internal.sdk.transport.rest.api.model.CarouselWidgetMetaDto
import glance.internal.sdk.transport.rest.api.model.CategoryBundleCardDto
import glance.internal.sdk.transport.rest.api.model.CategoryViewMetaDto
import glance.internal.sdk.transport.rest.api.model.CategoryWidgetMetaDto
import glance.internal.sdk.transport.rest.api.model.GridBundleCardDto
import glance.internal.sdk.transport.rest.api.model.GridViewMetaDto
import glance.internal.sdk.transport.rest.api.model.GridWidgetMetaDto
import glance.internal.sdk.transport.rest.api.model.ImageDto
import glance.internal.sdk.transport.rest.api.model.ViewMetaDto
import glance.internal.sdk.transport.rest.api.model.WidgetMetaDto

/**
 * Polymorphic `Deserializer` for [BundleDto].
 *
 * This deserializer extends [JsonDeserializer] to handle the complex mapping required to deserialize a [BundleDto] from JSON.
 * It first reads the entire node tree from the [com.fasterxml.jackson.core.JsonParser]. Then, based on the value of `widgetType`, it determines the correct concrete classes for
 * `widgetMeta` (e.g., `GridWidgetMetaDto`), `viewMeta` (e.g., `GridViewMetaDto`) and each item within the `widgetData` list (e.g., `GridBundleCardDto`). It then uses an [ObjectMapper] to deserialize these nested objects.
 */
class BundleDtoDeserializer : JsonDeserializer<BundleDto>() {

  /**
   * Deserializes the JSON content from the parser into a [BundleDto] object.
   *
   * @param p The [com.fasterxml.jackson.core.JsonParser] positioned at the start of the object to deserialize.
   * @param ctxt The deserialization context.
   * @return a new [BundleDto] instance.
   */
  override fun deserialize(p: JsonParser, ctxt: DeserializationContext): BundleDto {
    // treeToValue needs an ObjectMapper; with any other codec a default BundleDto comes back
    // without reading the input.
    val mapper = p.codec as? ObjectMapper ?: return BundleDto()
    // The whole object is buffered first because widgetType decides the subtypes and may come
    // after widgetMeta or widgetData in the input.
    val node: JsonNode = mapper.readTree(p)

    val widgetId = node.textOrNull(FIELD_WIDGET_ID)
    val widgetType = node.textOrNull(FIELD_WIDGET_TYPE)
    val bundleType = node.textOrNull(FIELD_BUNDLE_TYPE)
    // Null when the field is absent, JSON null, or widgetType is not one of the three known types.
    val widgetMeta = node.getOrNull(FIELD_WIDGET_META)?.let { parseWidgetMeta(mapper, widgetType, it) }

    // Cards that fail parseBundleCard are dropped individually; widgetData is null only when the
    // field itself is absent or null.
    val widgetData = node.getOrNull(FIELD_WIDGET_DATA)?.mapNotNull { parseBundleCard(mapper, widgetType, it) }

    return BundleDto(
      widgetId = widgetId,
      widgetType = widgetType,
      bundleType = bundleType,
      widgetMeta = widgetMeta,
      data = widgetData
    )
  }

  /**
   * Treats an explicit JSON null the same as a missing key.
   */
  private fun JsonNode.getOrNull(name: String): JsonNode? = this[name]?.takeIf { !it.isNull && !it.isMissingNode }

  /**
   * Returns null, dropping the card, when id or viewMeta is missing or widgetType is unrecognised.
   */
  private fun parseBundleCard(mapper: ObjectMapper, widgetType: String?, node: JsonNode): BundleCardDto? {
    val id = node.textOrNull(FIELD_ID) ?: return null
    val viewMeta = node.getOrNull(FIELD_VIEW_META)?.let { parseViewMeta(mapper, widgetType, it) } ?: return null
    val image = node.parseImages(mapper)
    val title = node.textOrNull(FIELD_TITLE)
    val subTitle = node.textOrNull(FIELD_SUBTITLE)
    val ctaUrl = node.textOrNull(FIELD_CTA_URL)

    return when (widgetType) {
      "bundle_grid" -> GridBundleCardDto(id, viewMeta, image, title, subTitle, ctaUrl)
      "bundle_carousel" -> CarouselBundleCardDto(id, viewMeta, image, title, subTitle, ctaUrl)
      "bundle_category" -> CategoryBundleCardDto(id, viewMeta, image, title, subTitle, ctaUrl)
      else -> null
    }
  }

  /**
   * An absent or null image gives null rather than an empty list.
   */
  private fun JsonNode.parseImages(mapper: ObjectMapper): List<ImageDto>? = getOrNull(FIELD_IMAGE)?.let { mapper.treeToValue(it, Array<ImageDto>::class.java).toList() }

  /**
   * These type strings must match parseWidgetMeta and parseBundleCard; a new widget type needs all
   * three updated.
   */
  private fun parseViewMeta(mapper: ObjectMapper, widgetType: String?, node: JsonNode): ViewMetaDto? = when (widgetType) {
    "bundle_grid" -> mapper.treeToValue(node, GridViewMetaDto::class.java)
    "bundle_carousel" -> mapper.treeToValue(node, CarouselViewMetaDto::class.java)
    "bundle_category" -> mapper.treeToValue(node, CategoryViewMetaDto::class.java)
    else -> null
  }

  private fun parseWidgetMeta(mapper: ObjectMapper, widgetType: String?, node: JsonNode): WidgetMetaDto? = when (widgetType) {
    "bundle_grid" -> mapper.treeToValue(node, GridWidgetMetaDto::class.java)
    "bundle_carousel" -> mapper.treeToValue(node, CarouselWidgetMetaDto::class.java)
    "bundle_category" -> mapper.treeToValue(node, CategoryWidgetMetaDto::class.java)
    else -> null
  }

  /**
   * Scalar values are turned into text, so a numeric id 42 becomes "42".
   */
  private fun JsonNode.textOrNull(name: String): String? = getOrNull(name)?.asText()

  private companion object {
    private const val FIELD_WIDGET_ID = "widgetId"
    private const val FIELD_WIDGET_TYPE = "widgetType"
    private const val FIELD_BUNDLE_TYPE = "bundleType"
    private const val FIELD_WIDGET_META = "widgetMeta"
    private const val FIELD_WIDGET_DATA = "widgetData"
    private const val FIELD_ID = "id"
    private const val FIELD_VIEW_META = "viewMeta"
    private const val FIELD_IMAGE = "image"
    private const val FIELD_TITLE = "title"
    private const val FIELD_SUBTITLE = "subTitle"
    private const val FIELD_CTA_URL = "ctaUrl"
  }
}
