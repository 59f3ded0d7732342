/*
 * Single-method contract taking a context and a package name; IntentInstallLauncher implements it.
 */
package glance.appinstall.sdk;

import android.content.Context;

public interface InstallLauncher {

    void launch(Context context, String packageName);
}
