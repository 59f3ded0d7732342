/*
 * Hands an APK to the system package installer and reports the outcome to the SDK's install
 * callback. onCreate looks up the InstallManager through the injector and reads the package name
 * and APK Uri from the launching intent. It then starts the installer for a result and reports
 * that the install has started. onActivityResult checks whether the package is now present on the
 * device, reports success or error, and finishes. If the installer cannot be launched, the error
 * is reported straight away.
 */
package glance.internal.appinstall.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import glance.appinstall.sdk.InstallManager;
import glance.internal.appinstall.sdk.di.AppInstallComponent;
import glance.internal.appinstall.sdk.di.AppInstallComponent2;
import glance.internal.appinstall.sdk.di.AppInstallInjector;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.DeviceUtil;

/**
 * Can show dialog to user to install app and
 * informs Installer about it.
 */

public class HeadLessInstallerActivity extends Activity {

    /**
     * The request code passed to startActivityForResult; onActivityResult matches it to recognise
     * the installer's result.
     */
    public static final int REQUEST_INSTALL = 10;
    public String packageName;
    public Uri apkUri;
    public InstallManager installer;
    public InstallManager.Callback installCallback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult : " + requestCode + ", " + resultCode);
        // Results are reported only when the SDK was available at creation. Otherwise the activity
        // just finishes.
        if (requestCode == REQUEST_INSTALL && installer != null && installCallback != null) {
            // callback to installer
            if (DeviceUtil.isPackageInstalled(this, packageName)) {
                installCallback.onInstallSuccess(packageName);
            } else {
                installCallback.onInstallError(packageName, "Installation Failed with resultCode " + resultCode);
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInstallComponent component = AppInstallInjector.component;
        // The SDK's installer and the callback it reports to (AppInstallManager2); both stay null
        // until the SDK has started.
        if (component != null) {
            installer = ((AppInstallComponent2) component).installManagerProvider.get();
            installCallback = installer.getCallback();
        }

        // Both values come from the starting intent. A missing extra leaves packageName null, and
        // that null is passed on to the callbacks.
        packageName = getIntent().getStringExtra("key.app.package.name");
        apkUri = getIntent().getData();

        try {
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // EXTRA_NOT_UNKNOWN_SOURCE marks the install as not coming from an unknown source. The
            // read-permission flag lets the installer open a content Uri owned by this app.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivityForResult(intent, REQUEST_INSTALL);
            // Started is reported only after the launch returned without throwing, so a failed
            // launch never reports both started and error.
            if (installCallback != null) installCallback.onInstallStarted(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            // For example, if no activity handles the intent, the error is reported. The activity
            // then closes itself, because no result will ever arrive.
            if (installCallback != null) installCallback.onInstallError(packageName, "Exception" + e.getMessage());
            finish();
        }

    }
}
