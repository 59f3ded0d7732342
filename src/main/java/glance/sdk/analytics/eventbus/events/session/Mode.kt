package glance.sdk.analytics.eventbus.events.session

/**
 * The kind of session an analytics event belongs to.
 */
enum class Mode {
    DEFAULT,
    HIGHLIGHTS,
    ONLINE_FEED
}

/** The mode with the given name; DEFAULT for null or an unknown name. */
fun modeFromString(name: String?): Mode = Mode.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Mode.DEFAULT
