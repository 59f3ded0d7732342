package glance.internal.sdk.commons

/** Text checks the SDK's screens share. */
object StringUtils {
    /** True for null or a text of no characters. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()
}
