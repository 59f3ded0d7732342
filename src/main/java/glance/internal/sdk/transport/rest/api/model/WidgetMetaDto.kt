/*
 * Common base for widget metadata variants, each exposing optional title and subtitle text.
 */
package glance.internal.sdk.transport.rest.api.model

sealed class WidgetMetaDto {
  abstract val title: String?
  abstract val subTitle: String?
}
