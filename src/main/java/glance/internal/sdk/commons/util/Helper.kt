package glance.internal.sdk.commons.util

/** Wipes a store's data (AppInstallManager2.reset). */
interface Helper {
    fun clear()
}
