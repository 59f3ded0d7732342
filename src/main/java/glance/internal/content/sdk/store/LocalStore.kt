package glance.internal.content.sdk.store

/**
 * The SDK's record of static asset downloads (DownloadManager id -> asset name, local uri once done).
 */
interface LocalStore {
    fun getStaticAssetName(downloadId: Long): String?
    fun setStaticAssetUri(downloadId: Long, uri: String)
    fun removeStaticAsset(downloadId: Long)
}
