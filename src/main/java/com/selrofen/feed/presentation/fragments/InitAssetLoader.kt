/*
 * Sets the handler's assetLoader to one that AssetLoaderFactory builds from its koinScope.
 */
package com.selrofen.feed.presentation.fragments

import glance.internal.sdk.commons.util.AssetLoaderFactory

private fun WebClientErrorHandler.initAssetLoader() {
    assetLoader = AssetLoaderFactory.create(koinScope)
}
