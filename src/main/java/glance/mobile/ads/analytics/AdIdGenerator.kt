package glance.mobile.ads.analytics

import java.util.UUID

/** Makes the id an ad request's events share (GmaNativeAdController). */
interface AdIdGenerator {
    fun nextId(): String
}

/** A new random id for each request. */
class DefaultAdIdGenerator : AdIdGenerator {
    override fun nextId(): String = UUID.randomUUID().toString()
}
