/*
 * Invisible screen that runs when an install notification is tapped. It launches the app named by
 * the intent's package extra, then fires the notification-tap beacons stored for that package,
 * then finishes. The static injector class fills its fields from the SDK component before either
 * step runs. Launching and beacon firing sit in separate try blocks, so a failed launch still lets
 * the beacons fire, and a failure in either block is only logged.
 */
package glance.internal.appinstall.sdk.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import glance.content.sdk.model.AppBeacons;
import glance.internal.appinstall.sdk.di.AppInstallComponent;
import glance.internal.appinstall.sdk.di.AppInstallInjector;
import glance.internal.appinstall.sdk.di.AppInstallComponent2;
import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity;
import glance.internal.appinstall.sdk.store.room.repository.AssetDao;
import glance.internal.content.sdk.beacons.BeaconData;
import glance.internal.content.sdk.beacons.BeaconManager;
import glance.internal.content.sdk.beacons.BeaconMacroReplacer;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.UserManager;
import glance.internal.sdk.commons.util.NetworkUtil;
import glance.internal.sdk.config.ConfigApi;
import glance.sdk.commons.BaseActivity;

import java.util.List;

import javax.inject.Inject;

public class HeadLessNotificationActivity extends BaseActivity {

    /**
     * Package to launch and look up. It is read from the key.app.package.name extra on each
     * onCreate and is null when the extra is absent.
     */
    public String packageName;

    @Inject
    ConfigApi configApi;

    @Inject
    AssetDao appRepository;

    @Inject
    BeaconManager beaconsRepository;

    @Inject
    UserManager deviceInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component is null until the SDK has started. The fields below are filled from the component's providers before anything reads them.
        AppInstallComponent component = AppInstallInjector.component;
        if (component != null) {
            // The static field already holds an AppInstallComponent2, so this cast just recovers
            // the type that exposes the provider fields.
            AppInstallComponent2 daggerComponent = (AppInstallComponent2) component;
            HeadLessNotificationActivityMembersInjector.injectConfigApi(this, daggerComponent.configApiProvider.get());
            HeadLessNotificationActivityMembersInjector.injectAppRepository(this, daggerComponent.roomRepositoryProvider.get());
            HeadLessNotificationActivityMembersInjector.injectBeaconsRepository(this, daggerComponent.beaconsProvider.get());
            HeadLessNotificationActivityMembersInjector.injectDeviceInfo(this, daggerComponent.configProvider.get());
        }
        Intent intent = getIntent();
        packageName = intent.getStringExtra("key.app.package.name");
        try {
            PackageManager manager = getPackageManager();
            // A null package skips the launch but not the repository lookup below.
            if (manager != null && packageName != null) {
                Intent i = manager.getLaunchIntentForPackage(packageName);
                startActivity(i);
            }
        } catch (Exception e) {
            // Launch failures are only logged, so the beacon step below still runs.
            Logger.i("Exception in launchApplication for package id : %s", packageName);
        }
        try {
            // Any exception from here on is logged by the catch below before the activity
            // finishes. This includes one raised because injection was skipped and the fields are
            // still null.
            AppPackageEntity app = appRepository.findByKey(packageName);

            // With no stored entry, or no beacon set for the package, there is nothing to fire, so
            // the activity closes at once.
            if (null == app ||(null == app.appBeacons)) {
                finish();
                return;
            }

            AppBeacons appBeacon = app.appBeacons;

            if (appBeacon.getNotificationTapBeacons() != null) {
                List<String> beaconUrl = appBeacon.getNotificationTapBeacons();
                Logger.d("Firing notification beacons on tapping notification: %s", beaconUrl.toString());
                // Every URL shares one data object. Two tap URLs are therefore both expanded with
                // the same timestamp, ids and network type, then fired as two separate beacons.
                BeaconData.Builder dataBuilder= new BeaconData.Builder();
                BeaconData data = dataBuilder.data;
                data.glanceId = app.glanceId;
                data.impressionId = app.impressionId;
                data.timestamp = System.currentTimeMillis();
                // Stores the enum's ordinal, so the number depends on the declaration order of the
                // network-type constants.
                data.networkType = NetworkUtil.getNetworkType().ordinal();
                data.userId = deviceInfo.getUserId();
                data.gpid = configApi.getGpid();
                for (String url : beaconUrl) {
                    String uri = BeaconMacroReplacer.replaceMacros(data, url);
                    beaconsRepository.fireUrlBeacon(uri);
                }
            }
        } catch (Exception e) {
            Logger.i("Exception in HeadLessNotificationActivity#fireNotificationTapBeacons for package id : %s", packageName);
        }
        // Both the success path and the caught-failure path end here, so the activity does not
        // stay on screen.
        finish();
    }
}
