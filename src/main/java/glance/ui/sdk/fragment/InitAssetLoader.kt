/*
 * Sets the receiver's assetLoader to one the factory creates from its context.
 */
package glance.ui.sdk.fragment

import glance.internal.sdk.commons.util.AssetLoaderFactory

internal fun WebClientErrorHandling.initAssetLoader() {
    assetLoader = AssetLoaderFactory.create(context)
}
