package glance.ui.sdk.webview

import android.content.Context
import android.webkit.WebResourceResponse
import java.io.File

/**
 * Serves a CTA page's requests from its local asset folder (the page shipped under the app's files) while attached:
 * a request for a file the folder holds gets that file, any other goes to the network.
 */
class WebRequestInterceptor {
    private var folder: File? = null
    private var pageUrl: String? = null

    fun attach(context: Context, url: String, localAssetPath: String?) {
        pageUrl = url
        folder = localAssetPath?.takeIf { it.isNotEmpty() }?.let { File(context.filesDir, it) }?.takeIf { it.isDirectory }
    }

    fun detach() {
        folder = null
        pageUrl = null
    }

    /** The local answer to [url], or null. */
    fun intercept(url: String): WebResourceResponse? {
        val dir = folder ?: return null
        val base = pageUrl?.substringBeforeLast('/') ?: return null
        if (!url.startsWith(base)) return null
        val file = File(dir, url.removePrefix(base).trimStart('/').substringBefore('?'))
        if (!file.isFile || !file.canonicalFile.startsWith(dir.canonicalFile)) return null
        val type = when (file.extension) { "html" -> "text/html"; "js" -> "application/javascript"; "css" -> "text/css"; else -> "application/octet-stream" }
        return WebResourceResponse(type, "UTF-8", file.inputStream())
    }
}
