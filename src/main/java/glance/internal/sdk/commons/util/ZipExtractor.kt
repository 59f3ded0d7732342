/*
 * Writes zip entries to files, and can check their content against an MD5 taken from the file
 * name. extractEntry decides whether to write, writeEntryToFile copies the current entry's bytes,
 * and calculateHash rereads the written file for comparison.
 */
package glance.internal.sdk.commons.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.zip.ZipInputStream

object ZipExtractor {

  // With hash checking, files named "<md5>_<rest>" are written and deleted again when their
  // MD5 does not match; of the other files only mapping.json is written.
  @JvmStatic
  fun extractEntry(zipStream: ZipInputStream, outputFile: File, deleteIfHashMismatch: Boolean) {
    if (deleteIfHashMismatch) {
      // For example, "abc123_img.png" splits into "abc123" and "img.png"; because of limit 2, any
      // later underscores stay in the second part.
      val hashAndGuid = outputFile.name.split("_", limit = 2)
      if (hashAndGuid.size == 2) {
        val expectedHash = hashAndGuid[0]
        writeEntryToFile(zipStream, outputFile)
        val actualHash = calculateHash(outputFile)
        // The digest is lowercase hex, so a name whose hash is uppercase never matches and its
        // file is deleted.
        if (actualHash != expectedHash) {
          outputFile.delete()
        }
      } else if (outputFile.name.equals("mapping.json")) {
        writeEntryToFile(zipStream, outputFile)
      }
    } else {
      writeEntryToFile(zipStream, outputFile)
    }
  }

  @JvmStatic
  @Throws(IOException::class)
  fun writeEntryToFile(zipStream: ZipInputStream, outputFile: File) {
    FileOutputStream(outputFile, false).use { output ->
      val buffer = ByteArray(1024)
      var byteCount: Int
      // ZipInputStream returns -1 at the end of the current entry, so this loop copies exactly one
      // entry, which the caller must already have moved to.
      while (zipStream.read(buffer).also { byteCount = it } != -1) {
        output.write(buffer, 0, byteCount)
      }
    }
  }
}

private fun calculateHash(file: File): String {
  return FileInputStream(file).use { input ->
    val digest = MessageDigest.getInstance("MD5")
    val buffer = ByteArray(1024)
    var byteCount: Int
    while (input.read(buffer).also { byteCount = it } != -1) {
      digest.update(buffer, 0, byteCount)
    }
    digest.digest().joinToString("", transform = HexByteFormatter)
  }
}
