package glance.internal.sdk.commons

import android.net.Uri
import java.io.File
import java.io.InputStream

/** [AssetBlobStore] over one directory; each blob is a file named by its id. */
class AssetStoreImpl(private val dir: File) : AssetBlobStore {

    override fun save(inputStream: InputStream, id: String): String {
        dir.mkdirs()
        val file = File(dir, id)
        inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        return Uri.fromFile(file).toString()
    }

    override fun exists(id: String): Boolean = File(dir, id).exists()

    override fun delete(id: String) {
        File(dir, id).delete()
    }
}
