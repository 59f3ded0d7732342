package glance.internal.content.sdk.store.room.language.repository

import glance.content.sdk.model.GlanceLanguage

/**
 * The methods defined here invoke methods from [GlanceLanguageDataStore] through
 * [safeRunBlockingWithDefault], so that each room db operation runs blocking and
 * with its default timeout.
 * */

fun
  /**
   * Returns a GlanceLanguage, not a Boolean, despite the "Is" prefix; callers get whatever
   * isDefaultSubscribeLanguage yields for this id.
   */
  GlanceLanguageDataStore.safeIsDefaultSubscribeLanguage(
  id: String,
): GlanceLanguage = safeRunBlockingWithDefault { isDefaultSubscribeLanguage(id) }

fun
  GlanceLanguageDataStore.safeIsEmpty(): Boolean = safeRunBlockingWithDefault { isEmpty() }

fun
  GlanceLanguageDataStore.safeIsLanguageSubscribed(languageId: String): Boolean = safeRunBlockingWithDefault {
  isLanguageSubscribed(languageId)
}

fun
  GlanceLanguageDataStore.safeIsNewLanguage(languageId: String): Boolean = safeRunBlockingWithDefault {
  isNewLanguage(languageId)
}
