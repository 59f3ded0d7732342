/*
 * Bundle type and image aspect-ratio string constants; JvmName sets the Java facade class name.
 */
@file:JvmName("BundleResponseKt")

package glance.internal.sdk.transport.rest.api.model

const val BUNDLE_TYPE_CAROUSEL = "bundle_carousel"
const val BUNDLE_TYPE_GRID     = "bundle_grid"
const val BUNDLE_TYPE_CATEGORY = "bundle_category"

const val IMAGE_1_1  = "1:1"
const val IMAGE_16_9 = "16:9"
