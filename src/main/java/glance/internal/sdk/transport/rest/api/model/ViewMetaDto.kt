/*
 * Common base for view metadata variants, each exposing an optional dominant color.
 */
package glance.internal.sdk.transport.rest.api.model

sealed class ViewMetaDto {
  abstract val dominantColor: String?
}
