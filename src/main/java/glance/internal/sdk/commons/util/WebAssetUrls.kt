package glance.internal.sdk.commons.util

import android.content.Context
import android.net.Uri
import androidx.webkit.WebViewAssetLoader
import glance.internal.sdk.commons.Logger
import java.net.URI
import java.net.URISyntaxException

/** Common utilities for converting between different types of urls used for data assets. */
object WebAssetUrls {

  @JvmStatic
  fun extractHost(url: String): String? {
    return try {
      // Gives null for a URL without a host, such as a relative path.
      URI(url).getHost()
    } catch (e: URISyntaxException) {
      Logger.logException(e, "Invalid URL format: $url")
      null
    }
  }

  /**
   * E.g. path /data/abc/x.js keeps /data/abc. A path with no "/" at or after index 6 makes indexOf
   * return -1, and substring then throws.
   */
  @JvmStatic
  fun toAssetBaseUri(assetUri: Uri): Uri {
    // Keeps the leading part of the asset path, up to the first "/" found from index 6 on,
    // and appends it to https://appassets.androidplatform.net/
    return Uri.Builder()
      .scheme("https")
      .authority("appassets.androidplatform.net")
      .appendPath(assetUri.path?.substring(0, assetUri.path?.indexOf("/", 6) ?: 0))
      .build()
  }

  @JvmStatic
  fun createAssetLoader(context: Context): WebViewAssetLoader {
    return WebViewAssetLoader.Builder()
      .addPathHandler(
        "/",
        WebViewAssetLoader.InternalStoragePathHandler(
          context,
          context.filesDir,
        ),
      )
      .build()
  }

  @JvmStatic
  fun toAssetUrl(context: Context, url: String): String {
    // Every occurrence of the prefix is replaced; a URL without it comes back unchanged.
    return url.replace(
      "file://${context.filesDir.path}",
      "https://appassets.androidplatform.net",
    )
  }

  @JvmStatic
  fun resolveAssetUrl(url: Uri, baseUrl: Uri?): Uri =
    if (
      url.path.let {
        // A null path fails both checks and falls through to the host test.
        it?.contains("glance_data") == true || it?.contains("index.html") == true
      }
    ) {
      // Paths under glance_data or pointing at index.html are used unchanged.
      url
    } else {
      // Only app asset URLs are rebased, by appending their encoded path to baseUrl.
      if (url.toString().contains("appassets.androidplatform.net")) {
        Uri.withAppendedPath(baseUrl, url.encodedPath)
      } else {
        url
      }
    }

  @JvmStatic
  fun buildAssetUri(context: Context, uriString: String?): Uri {
    val builder =
      Uri.Builder().scheme("https").authority("appassets.androidplatform.net")
    val parse = Uri.parse(uriString)
    // The files dir prefix is removed so the path sits under the asset host.
    builder.appendPath(parse.path?.replace(context.filesDir.path, ""))
    return builder.build()
  }

  // Removes the query parameters from the url.
  @JvmStatic
  fun stripQuery(url: String): String {
    val parsed = Uri.parse(url)
    // Scheme, host, path and fragment are kept.
    return parsed.buildUpon().clearQuery().build().toString()
  }
}
