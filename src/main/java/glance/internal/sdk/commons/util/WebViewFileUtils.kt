package glance.internal.sdk.commons.util

import android.content.Context
import android.net.Uri
import androidx.webkit.WebViewAssetLoader
import java.io.File

/**
 * Local web pages a CTA sheet opens (file:/// links to the app's own web assets): they are served to the
 * web view from the app's files folder under the asset loader's https host, relative links resolved
 * against the page's folder.
 */
object WebViewFileUtils {
    private const val PATH = "/files/"

    @JvmStatic
    fun createAssetLoader(context: Context): WebViewAssetLoader = WebViewAssetLoader.Builder()
        .addPathHandler(PATH, WebViewAssetLoader.InternalStoragePathHandler(context, context.filesDir))
        .build()

    /** The page of a file:/// link under the app's files folder, on the asset host; null for any other file. */
    @JvmStatic
    fun toLocalFileUri(context: Context, url: String): Uri? {
        val file = File(Uri.parse(url).path ?: return null).canonicalFile
        val root = context.filesDir.canonicalFile
        if (!file.path.startsWith(root.path + File.separator)) return null
        return Uri.Builder().scheme("https").authority(WebViewAssetLoader.DEFAULT_DOMAIN)
            .path(PATH + file.relativeTo(root).invariantSeparatorsPath).build()
    }

    /** The folder of a page, which its relative links resolve against. */
    @JvmStatic
    fun getBaseUri(uri: Uri): Uri = uri.buildUpon().path(uri.path?.substringBeforeLast('/', "") + "/").build()

    /** A request of the page; one on the asset host stays there, others are resolved under the page's folder. */
    @JvmStatic
    fun toAssetUri(requestUri: Uri, baseUri: Uri): Uri =
        if (requestUri.host == baseUri.host) requestUri
        else baseUri.buildUpon().appendEncodedPath(requestUri.path?.trimStart('/') ?: "").build()

    /** A javascript: link is run as it is. */
    @JvmStatic
    fun resolveJavascriptUrl(context: Context, url: String): String = url
}
