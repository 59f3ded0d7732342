/*
 * Subscribes a language or unsubscribes it by forwarding the id and flag to
 * updateLanguageSubscription inside safeRunBlockingWithDefault.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

/**
 * Unlike the other three update helpers, this one goes through safeRunBlockingWithDefault and
 * gives it false as its default value.
 */
internal fun GlanceLanguageDataStore.safeUpdateLanguageSubscription(
    languageId: String,
    subscribe: Boolean,
) = safeRunBlockingWithDefault(false) {
    updateLanguageSubscription(
        languageId = languageId,
        subscribe = subscribe
    )
}
