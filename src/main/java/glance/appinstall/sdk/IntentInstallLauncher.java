/*
 * InstallLauncher whose launch ignores its context and package name.
 */
package glance.appinstall.sdk;

import android.content.Context;

public final class IntentInstallLauncher implements InstallLauncher {

    @Override
    public final void launch(Context context, String packageName) {
        // No-op.
    }
}
