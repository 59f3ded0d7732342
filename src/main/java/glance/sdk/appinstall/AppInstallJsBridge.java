/*
 * Adds nothing to OciJsBridgeImpl: it passes the InstallParams to the parent and inherits all of
 * its behaviour.
 */
package glance.sdk.appinstall;

import glance.render.sdk.jsBridge.bridges.api.OciJsBridgeImpl;
import glance.render.sdk.jsBridge.params.impl.InstallParams;

public final class AppInstallJsBridge extends OciJsBridgeImpl {

    public AppInstallJsBridge(InstallParams params) {
        super(params);
    }
}
