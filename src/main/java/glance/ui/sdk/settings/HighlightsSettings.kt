package glance.ui.sdk.settings

/** The highlights feed's stored settings (which nudges were shown, how often), by key. */
interface HighlightsSettings {
    fun getBoolean(key: String): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun getInt(key: String, defaultValue: Int): Int
}
