/*
 * Registers the app-install bridge under the name GlanceOciInterface, with the install parameters
 * that are passed in.
 */
package glance.render.sdk.jsBridge.bridges.type

import glance.render.sdk.jsBridge.params.impl.InstallParams

/** A page's one-click-install bridge ("GlanceOciInterface", glance.sdk.appinstall.AppInstallJsBridge). */
class AppInstallJsBridge(private val params: InstallParams) : JsBridge("GlanceOciInterface") {
    /**
     * Builds a new bridge object on every call, with the same params each time.
     */
    override fun create(): Any = glance.sdk.appinstall.AppInstallJsBridge(params)
}
