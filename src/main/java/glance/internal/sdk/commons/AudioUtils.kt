package glance.internal.sdk.commons

/** The phone's audio state as the highlights feed asks it: whether videos may start playing by themselves. */
interface AudioUtils {
    fun isAutoPlayAllowed(): Boolean
}
