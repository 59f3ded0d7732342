/*
 * Resolves the intro video URI. A non-null cached value is returned unchanged. Otherwise, inside
 * withContext, the second page's file in the intro asset directory is checked on disk.
 */
package glance.ui.sdk.utils

import android.content.Context
import android.net.Uri
import glance.internal.content.sdk.store.CachedUriStore
import java.io.File
import kotlinx.coroutines.p0
import kotlinx.coroutines.withContext

internal suspend fun getIntroVideoUri(context: Context, cachedUri: String?): String {
    return cachedUri ?: withContext(p0.d) {
        // Joins the asset directory with pages[1], so pages must hold at least two entries or
        // indexing throws.
        val assetVideoFile =
            "${CachedUriStore.IntroAsset.getDirectory(context)}${File.separator}${
                CachedUriStore.IntroAsset.pages[1]
            }"
        // Use the locally stored video when present, otherwise fall back to the first page
        val uri =
            if (File(assetVideoFile).exists()) Uri.fromFile(File(assetVideoFile)).toString() else CachedUriStore.IntroAsset.pages[0]
        uri
    }
}
