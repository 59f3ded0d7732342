/*
 * Static setters that each write one injectable field of the notification activity. The activity
 * calls all four from onCreate, passing values taken from the component's providers. They assign
 * the package-private fields directly, which is why they must sit in the activity's package.
 */
package glance.internal.appinstall.sdk.activity;

import glance.internal.content.sdk.beacons.BeaconManager;
import glance.internal.appinstall.sdk.store.room.repository.AssetDao;
import glance.internal.sdk.commons.UserManager;
import glance.internal.sdk.config.ConfigApi;

public final class HeadLessNotificationActivityMembersInjector {
  public static void injectBeaconsRepository(HeadLessNotificationActivity instance,
      BeaconManager beaconsRepository) {
    instance.beaconsRepository = beaconsRepository;
  }

  public static void injectConfigApi(HeadLessNotificationActivity instance,
      ConfigApi configApi) {
    instance.configApi = configApi;
  }

  public static void injectAppRepository(HeadLessNotificationActivity instance,
      AssetDao appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectDeviceInfo(HeadLessNotificationActivity instance,
      UserManager deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
