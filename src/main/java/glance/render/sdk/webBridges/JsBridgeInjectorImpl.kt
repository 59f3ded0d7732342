/*
 * Attaches the requested JavaScript bridges to a web view by building each one on the IO context
 * and adding it on the UI context, then runs onInject on the UI context once every bridge in the
 * list has been handled.
 */
package glance.render.sdk.webBridges

import android.content.Context
import glance.meson.sdk.js.MesonJsBridgeFactory
import glance.render.sdk.GlanceWebView
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

internal class JsBridgeInjectorImpl @Inject constructor(
    private val context: Context,
    private val androidUtilsJsBridgeFactory: AndroidUtilsJsBridgeFactory,
    private val mesonJsBridgeFactory: MesonJsBridgeFactory,
    private val preferencesJsBridgeFactory: PreferencesJsBridgeFactory,
    private val ioScope: CoroutineContext,
    private val uiScope: CoroutineContext,
) : JsBridgeInjector {

    override suspend fun inject(
        webView: GlanceWebView,
        bridges: List<Bridges>,
        onInject: () -> Unit
    ) {

        withContext(ioScope) {
            bridges.forEach {
                // Enum values without a factory yield null and are skipped, and a duplicate entry
                // creates and adds its bridge again under the same name.
                val nullableBridge = when (it) {
                    Bridges.PREFERENCES -> preferencesJsBridgeFactory.create()
                    // The context and web view are passed as weak references, so this bridge does
                    // not hold strong references to them.
                    Bridges.MESON -> mesonJsBridgeFactory.create(WeakReference(context), WeakReference(webView), null)
                    Bridges.UTIL -> androidUtilsJsBridgeFactory.create()
                    else -> null
                }
                nullableBridge?.let { bridge ->
                    withContext(uiScope) {
                        webView.addJavascriptInterface(bridge, it.bridgeName)
                    }
                }
            }

            // withContext suspends until each addition finishes, so the callback runs only after
            // all bridges are attached.
            withContext(uiScope) {
                onInject()
            }
        }
    }

}
