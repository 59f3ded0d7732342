package com.dorririx.common.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {
    /** Writes the bitmap as a JPEG at path; a missing bitmap or path throws. */
    fun saveBitmap(bitmap: Bitmap?, path: String?) {
        requireNotNull(bitmap) { "no bitmap to save" }
        val file = File(requireNotNull(path) { "no path" })
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
}
