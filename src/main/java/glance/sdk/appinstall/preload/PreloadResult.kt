/*
 * Outcome of preloading one package: success, or failure with a code.
 */
package glance.sdk.appinstall.preload

sealed class PreloadResult {
    data class Success(val packageName: String?): PreloadResult()
    data class Failed(val packageName: String?, val failureCode: String?): PreloadResult()
}
