/*
 * Supplies the JS bridge layer with an AppInstallJsBridge built from the given install parameters
 * on each request.
 */
package glance.sdk.appinstall

import glance.render.sdk.jsBridge.factory.api.AppInstallFactory
import glance.render.sdk.jsBridge.params.impl.InstallParams

class AppInstallBridgeFactory : AppInstallFactory {
    override fun createAppInstall(arguments: InstallParams): AppInstallJsBridge {
        return AppInstallJsBridge(arguments)
    }
}
