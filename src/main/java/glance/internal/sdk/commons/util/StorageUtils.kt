/*
 * Reports free bytes on external storage and on the data partition from StatFs, as available
 * blocks times block size. Both methods return -1 after any exception. The external method returns
 * 0 when storage is not mounted.
 */
package glance.internal.sdk.commons.util

import android.os.Environment
import android.os.StatFs
import glance.internal.sdk.commons.Logger

object StorageUtils {
  @JvmStatic
  fun getAvailableExternalStorageBytes(): Long {
    var availableMemory: Long
    try {
      availableMemory = 0L
      // Read-only or missing media gives 0, which is kept apart from the -1 used for errors.
      if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
        return availableMemory
      }
      val externalStorageDirectory = Environment.getExternalStorageDirectory()
      val externalStatFs = StatFs(externalStorageDirectory.path)
      val externalAvailableBlocks = externalStatFs.availableBlocksLong
      val externalBlockSize = externalStatFs.blockSizeLong
      // For example, 4096-byte blocks times 1,000,000 available blocks gives 4,096,000,000 bytes.
      availableMemory = externalBlockSize * externalAvailableBlocks
    } catch (exception: Exception) {
      Logger.logError("Exception in getAvailableExternalMemorySize")
      availableMemory = -1L
    }
    return availableMemory
  }

  @JvmStatic
  fun getAvailableInternalStorageBytes(): Long {
    var availableMemory: Long
    try {
      val internalStatFs = StatFs(Environment.getDataDirectory().path)
      val internalAvailableBlocks = internalStatFs.availableBlocksLong
      val internalBlockSize = internalStatFs.blockSizeLong
      availableMemory = internalBlockSize * internalAvailableBlocks
    } catch (exception: Exception) {
      Logger.logError("Exception in getAvailableInternalMemorySize")
      availableMemory = -1L
    }
    return availableMemory
  }
}
