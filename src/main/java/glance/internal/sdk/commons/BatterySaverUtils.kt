package glance.internal.sdk.commons

/** The battery saver as the highlights feed asks it: whether its icon shows. */
interface BatterySaverUtils {
    fun isBatterySaverIconEnabled(): Boolean
}
