/*
 * Lists the two ways an ad can be rendered: View or Compose.
 */
package glance.mobile.ads.core.models

enum class AdRenderMode {
    View,

    Compose
}
