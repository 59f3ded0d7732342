/*
 * Serves local files from an assets directory to a WebView as WebResourceResponse objects.
 * resolveLocalResponse extracts a path from a URL, and fileExists and createResponse both resolve
 * it through resolveInDir, which keeps it inside the directory. createResponse picks the MIME type
 * from the file extension.
 */
package glance.ui.sdk.utils

import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

internal object WebResourceLoader {
    /**
     * Canonicalizes both paths and accepts the file only if its path starts with the directory
     * path plus a separator. Example: directory /a and name ../b/x.js resolve to /b/x.js, outside
     * /a/, so null; an IOException also gives null.
     */
    private fun resolveInDir(fileName: String, assestsDir: String): File? {
        return try {
            val base = File(assestsDir + File.separator).canonicalFile
            val file = File(assestsDir + File.separator + fileName).canonicalFile
            val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
            if (file.path.startsWith(prefix)) file else null
        } catch (e: IOException) {
            null
        }
    }

    fun createResponse(fileName: String?, assestsDir: String?): WebResourceResponse? {
        // A null or blank name, or one without a dot, gives an empty extension and so null; for
        // style.min.css the extension is css.
        val ext: String = if (fileName.isNullOrBlank() || !fileName.contains(".")) {
            ""
        } else {
            fileName.substringAfterLast('.', fileName)
        }

        if (ext.isEmpty()) return null

        var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase(Locale.ROOT))
        var file: FileInputStream? = null
        // An unknown extension gives a null MIME type, and no stream is opened.
        if (!fileName.isNullOrBlank() && assestsDir != null && !mimeType.isNullOrEmpty()) {
            val file2 = resolveInDir(fileName, assestsDir)
            if (file2 != null && file2.exists()) {
                // The open stream goes into the response and is not closed here.
                file = FileInputStream(file2)
            }
        }
        return if (mimeType != null && mimeType.isNotEmpty() && file != null)
            WebResourceResponse(mimeType, "UTF-8", file)
        else null
    }

    fun fileExists(fileName: String?, assestsDir: String?): Boolean {
        if (fileName.isNullOrEmpty() || assestsDir.isNullOrEmpty()) {
            return false
        }
        val file2 = resolveInDir(fileName, assestsDir) ?: return false
        return file2.exists()
    }

    fun resolveLocalResponse(
        url: String?,
        assestsDir: String?
    ): WebResourceResponse? {
        if (url.isNullOrBlank()) return null
        var path = ""
        outer@ do {
            try {
                val urlObj = URL(url)
                val hostStr = urlObj.host
                // A URL that ends with its host has no path, so path stays empty and null is
                // returned.
                if (hostStr.isNotEmpty() && url.endsWith(hostStr)) {
                    break@outer
                }
            } catch (e: MalformedURLException) {
                break@outer
            }

            val start = url.indexOf('/', 0) + 1
            val end = url.run {
                val length = length
                var endIndex = indexOf('?', 0)
                if (endIndex == -1) endIndex = length
                indexOf('#', 0).let {
                    if (it != -1 && it < endIndex) it else endIndex
                }
            }

            if (start < end) {
                path = url.substring(start, end)
            }
        } while (false)

        // Existence is checked first, so a path with no matching file returns null before any MIME
        // lookup.
        if (!path.isNullOrBlank() && fileExists(
                path,
                assestsDir
            )
        ) return createResponse(path, assestsDir)
        return null
    }
}
