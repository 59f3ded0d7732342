package glance.render.sdk.webBridges

/** The bridges JsBridgeInjector adds, each under the name page script calls it by. */
enum class Bridges(val bridgeName: String) {
    PREFERENCES("PreferencesStore"),
    MESON("GlanceMesonInterface"),
    UTIL("AndroidUtils"),
}
