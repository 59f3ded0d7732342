/*
 * Sealed base giving every bundle card variant optional id, title and subtitle.
 */
package glance.internal.sdk.transport.rest.api.model

sealed class BundleCardDto {
    abstract val id: String?
    abstract val title: String?
    abstract val subTitle: String?
}
