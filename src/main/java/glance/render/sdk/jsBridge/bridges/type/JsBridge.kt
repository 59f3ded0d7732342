package glance.render.sdk.jsBridge.bridges.type

/**
 * A bridge a screen hands to WebViewConfiguration: the object the page calls and the name it
 * calls it by.
 */
abstract class JsBridge(val name: String) {
    abstract fun create(): Any
}
