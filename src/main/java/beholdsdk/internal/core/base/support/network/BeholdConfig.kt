package beholdsdk.internal.core.base.support.network

/** The partner's keys and user ids that every Behold request carries (set by OkHttpNetworkClient.initialize). */
data class BeholdConfig(val apiKey: String, val partnerId: String, val uniqueId: String, val clientId: String?)
