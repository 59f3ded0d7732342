/*
 * Extends the AndroidX FileProvider and rewrites content URIs under the external/ path into a
 * pictorial_root path before a file is opened. The new path is built from the app's external files
 * directory plus the pic folder. openFile first tries the rewritten URI and swallows any Throwable
 * from that attempt. It then falls back to the original URI, where a FileNotFoundException is
 * logged and rethrown. The root path is cached in rootPath only when external storage is mounted.
 */
package com.selrofen.data.provider

import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.util.Log
import java.io.File
import java.io.FileNotFoundException

class FileProvider : androidx.core.content.FileProvider() {
    val logTag: String = "FileProvider"
    val picDir: String = "pic"
    var rootPath: String? = null

    /**
     * Example: with root /storage/x/files, ...FileProvider/external/a.jpg becomes
     * ...FileProvider/pictorial_root/storage/x/files/pic/a.jpg. URIs without the external/ prefix
     * come back unchanged.
     */
    fun resolveUri(uri: Uri): Uri {
        var path = this.rootPath
        if (path == null) {
            // getExternalFilesDir is used and cached only when storage reports MEDIA_MOUNTED.
            // Otherwise a fixed path under the package name is built again on each call.
            if (android.os.Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                path = getContext()?.getExternalFilesDir(null)?.absolutePath
                this.rootPath = path
            } else {
                // the fallback path is used for this call only and is not cached
                path =
                    "/storage/emulated/0/Android/data/" + getContext()?.packageName + File.separator + "files"
            }
        }

        val pictorialRoot = "content://glance.data.fileProvider.data.provider.FileProvider/pictorial_root" +
            path + File.separator + picDir + "/"
        var newUri = uri

        val oldPath = uri.toString()
        if (oldPath.startsWith("content://glance.data.fileProvider.data.provider.FileProvider/external/")) {

            Log.d(logTag, "[openFile] oldPath = $uri")
            val newPath = oldPath.replace(
                "content://glance.data.fileProvider.data.provider.FileProvider/external/",
                pictorialRoot
            )
            Log.d(logTag, "[openFile] newPath = $newPath")
            newUri = Uri.parse(newPath)
        }

        return newUri
    }

    /**
     * Makes two attempts. Any failure on the rewritten URI is only logged. Only a
     * FileNotFoundException from the original URI reaches the caller.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val futurePFD2 = try {
            val newUri = resolveUri(uri)
            super.openFile(newUri, mode)
        } catch (e: Throwable) {
            Log.e(logTag, "load url failed 1! $uri", e)
            null
        }

        return try {
            // futurePFD2 is null when the rewrite or the first open failed or returned nothing. In
            // that case the unmodified URI is opened directly.
            futurePFD2 ?: super.openFile(uri, mode)
        } catch (e: FileNotFoundException) {
            Log.e(logTag, "load url failed 2! $uri", e)
            throw e
        }
    }
}
