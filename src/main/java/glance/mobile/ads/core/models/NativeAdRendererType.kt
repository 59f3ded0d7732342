/*
 * Names the two native ad renderer kinds, STICKY_NATIVE_AD and FS_NATIVE_AD.
 */
package glance.mobile.ads.core.models

enum class NativeAdRendererType {
    STICKY_NATIVE_AD,
    FS_NATIVE_AD
}
