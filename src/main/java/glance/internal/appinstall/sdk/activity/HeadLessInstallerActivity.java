package glance.internal.appinstall.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import lib.install.api.Installer;
import lib.sdk.appinstall.impl.InstallerImpl;
import lib.sdk.appinstall.impl.di.AppComponent;
import lib.sdk.appinstall.impl.di.AppComponentImpl;
import lib.sdk.appinstall.impl.di.ComponentHolder;
import lib.sdk.common.log.AppLogger;

/**
 * Can show dialog to user to install app and
 * informs Installer about it.
 */

public class HeadLessInstallerActivity extends Activity {

    public static final int REQUEST_INSTALL = 10;
    public String packageName;
    public Uri apkUri;
    public Installer installer;
    public Installer.Callback installCallback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logger.debug("onActivityResult : " + requestCode + ", " + resultCode, new Object[0]);
        // Success is judged by whether the package is installed now, not by resultCode, which only
        // feeds the failure message. If no component existed at creation, both fields are null and
        // the result is dropped.
        if (requestCode == REQUEST_INSTALL && installer != null && installCallback != null) {
            // callback to installer
            if (installer.isInstalled(packageName)) {
                installCallback.onInstallSuccess(packageName);
            } else {
                installCallback.onInstallFailed(packageName, "Installation Failed with resultCode " + resultCode);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent component = ComponentHolder.getComponent();
        // These casts require these exact implementation types; any other type throws
        // ClassCastException here.
        if (component != null) {
            installer = ((AppComponentImpl) component).installerProvider.get();
            installCallback = ((InstallerImpl) installer).callback;
        }

        packageName = getIntent().getStringExtra("key.app.package.name");
        apkUri = getIntent().getData();

        try {
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // Lets the system installer read the APK behind apkUri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivityForResult(intent, REQUEST_INSTALL);
            // Reported only after the launch returned without throwing, so a failed launch reports
            // failure instead of start.
            if (installCallback != null) installCallback.onInstallStarted(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            if (installCallback != null) installCallback.onInstallFailed(packageName, "Exception" + e.getMessage());
        }

    }
}
