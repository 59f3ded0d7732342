/*
 * Extends the AndroidX FileProvider so that openFile first tries a remapped URI and falls back to
 * the URI as given. remapExternalUri finds a storage root and caches it in rootPath only when
 * external storage is mounted. It then swaps a fixed external prefix for one built from that root
 * and the pic folder. Any failure of the first attempt is logged and swallowed.
 */
package com.selrofen.app.data.provider

import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import androidx.core.content.FileProvider as AndroidxFileProvider
import com.selrofen.utils.PictorialLogger
import java.io.File
import java.io.FileNotFoundException

class FileProvider : AndroidxFileProvider() {
	private var rootPath: String? = null
	private val logTag = "FileProvider"

	@Throws(FileNotFoundException::class)
	override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
		var fd: ParcelFileDescriptor? = null
		try {
			fd = super.openFile(remapExternalUri(uri), mode)
		} catch (all: Throwable) {
			PictorialLogger.logErrorWithException(logTag, "load url failed 1! $uri", all)
		}
		// The plain URI is tried only when the remapped attempt threw or returned null. Only a
		// FileNotFoundException from this attempt is logged before it is rethrown.
		try {
			if (fd == null) return super.openFile(uri, mode)
		} catch (fe: FileNotFoundException) {
			PictorialLogger.logErrorWithException(logTag, "load url failed 2! $uri", fe)
			throw fe
		}
		return fd
	}

	private val picFolder = "pic"

	// Rewrites legacy "external" content URIs so they point into the pictorial root folder.
	private fun remapExternalUri(inUri: Uri): Uri {
		var root = rootPath
		if (root == null) {
			if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
				root = context?.getExternalFilesDir(null)?.absolutePath
				rootPath = root
			} else {
				// This fallback path is not stored in rootPath, so the mount state is checked
				// again on every call while storage stays unmounted.
				root = "/storage/emulated/0/Android/data/${context?.packageName}${File.separator}files"
			}
		}
		// The root is an absolute path starting with a slash. For example, root /x/files gives a
		// prefix of .../pictorial_root/x/files/pic/.
		val newPfx = "content://com.selrofen.internet.data.provider.FileProvider/pictorial_root" +
			"${root}${File.separator}$picFolder/"
		var newUri = inUri
		val oldPath = inUri.toString()
		if (oldPath.startsWith("content://com.selrofen.internet." +
				"data.provider.FileProvider/external/")
		) {
			PictorialLogger.logDebug(logTag, "[openFile] oldPath = $inUri")
			// replace swaps every occurrence of the old prefix in the string, not only the leading
			// one.
			val newPath = oldPath.replace(
				"content://com.selrofen.internet." +
					"data.provider.FileProvider/external/",
				newPfx
			)
			PictorialLogger.logDebug(logTag, "[openFile] newPath = $newPath")
			newUri = Uri.parse(newPath)
		}
		return newUri
	}
}
