package glance.internal.sdk.commons

import android.content.Context
import java.io.File

/** Where the SDK keeps its files: rootDir is the app's private files directory. */
class StorageDirs(context: Context) {
    @JvmField
    val rootDir: File = context.filesDir
}
