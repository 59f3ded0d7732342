/*
 * Callable wrapper returning one package's install state from the bridged package service.
 */
package glance.appinstall.feed

internal class AppInstallStateLookup(
    private val bridge: AppPackageServiceBridgeImpl,
    private val appPackageName: String
) {
    operator fun invoke(): Int = bridge.appPackageService.getAppInstallState(appPackageName)
}
