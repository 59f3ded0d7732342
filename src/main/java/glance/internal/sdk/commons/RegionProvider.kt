package glance.internal.sdk.commons

/** The region content and topics are served for. */
interface RegionProvider {
    fun getRegion(): String?

    fun preferredRegion(): String
}
