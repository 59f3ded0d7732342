/*
 * Builds an AppInstallJsBridge from the given install parameters on request.
 */
package glance.render.sdk.jsBridge.factory.api;

import glance.render.sdk.jsBridge.params.impl.InstallParams;
import glance.sdk.appinstall.AppInstallJsBridge;

public interface AppInstallFactory {
  AppInstallJsBridge createAppInstall(InstallParams installParams);
}
