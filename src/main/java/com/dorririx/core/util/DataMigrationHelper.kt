/*
 * Copies files from a source directory tree into a destination directory, keeping only files whose
 * absolute path contains the draft folder name and rebuilding each target path from the text after
 * "Dorririx". initiateDataMigration checks its inputs and runs traverse on the IO dispatcher.
 * traverse recurses into subdirectories and calls copyFileAboveQ for each matching file whose
 * target does not exist yet. Copies are written only on API level Q or higher.
 */
package com.dorririx.core.util

import android.os.Build
import android.os.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DataMigrationHelper {

    suspend fun initiateDataMigration(
        sourcePath: String?,
        destinationPath: String?,
        draftFolderName: String?
    ): Boolean {

        // A null source or destination returns false before any file is touched.
        if (sourcePath == null)
            return false
        val dir = File(sourcePath)

        if (destinationPath == null)
            return false

        return withContext(Dispatchers.IO) { traverse(dir, destinationPath, draftFolderName) }
    }

    /**
     * Creates any missing parent directories of dest, then streams src into it; below API level Q
     * the call does nothing.
     */
    suspend fun copyFileAboveQ(src: File, dest: File) = withContext(Dispatchers.IO) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            dest.parentFile?.mkdirs()
            val from = FileInputStream(src)
            val to = FileOutputStream(dest)
            try {
                FileUtils.copy(from, to)
            } finally {
                try {
                    from.close()
                    to.close()
                } catch (e: IOException) {

                }
            }
        }
    }

    /**
     * Returns false for a missing, unlistable or empty directory. Results of recursive calls are
     * ignored, so an empty subfolder does not stop the scan.
     */
    suspend fun traverse(dir: File, destinationDirectoryPath: String, draftFolderName: String?): Boolean {
        if (!dir.exists())
            return false

        val list = dir.listFiles() ?: return false

        if (list.isEmpty())
            return false

        for (file in list) {
            if (file.isDirectory) {
                withContext(Dispatchers.IO) { traverse(file, destinationDirectoryPath, draftFolderName) }
            } else {

                // This is a substring test on the whole path, so a folder whose name only contains
                // draftFolderName also matches; a null name copies nothing.
                val needed = (draftFolderName != null && file.absolutePath.contains(draftFolderName))

                if (needed) {
                    val data = file.absolutePath

                    // The part of the path after the app folder is kept below the destination directory
                    if (data.contains("Dorririx")) {

                        // For example, "/sdcard/Dorririx/drafts/a.mp4" gives code[1] "/drafts/a.mp4"
                        // and the target "dest//drafts/a.mp4". Text after a second "Dorririx" is
                        // dropped.
                        val code = data.split("Dorririx")

                        val destFile = "$destinationDirectoryPath/" + code[1]

                        val test = File(destFile)

                        // Existing targets are skipped, so running the migration again does not
                        // overwrite earlier copies.
                        if (!test.exists()) {
                            withContext(Dispatchers.IO) { copyFileAboveQ(file, test) }
                        }
                    }
                }
            }
        }

        return true
    }
}
