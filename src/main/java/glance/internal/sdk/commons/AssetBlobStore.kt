package glance.internal.sdk.commons

import java.io.InputStream

/** Named blobs (downloaded assets) kept as files. */
interface AssetBlobStore {
    /** Stores the stream under id, replacing an older blob, and returns its file uri. */
    fun save(inputStream: InputStream, id: String): String

    fun exists(id: String): Boolean

    fun delete(id: String)
}
