/*
 * Mutable holder for an app's package name, display name, APK URL and beacons. Gson maps it by the
 * serialized names, which match the field names. It also offers a copy method and a debug string.
 */
package glance.render.sdk.model;

import com.google.gson.annotations.SerializedName;

import glance.content.sdk.model.AppBeacons;

import java.io.Serializable;

public class AppPackageInfo implements Cloneable, Serializable {
  @SerializedName("packageName")
  private String packageName;
  @SerializedName("appName")
  private String appName;
  @SerializedName("apkUrl")
  private String apkUrl;
  @SerializedName("appBeacons")
  private AppBeacons appBeacons;

  public AppPackageInfo(String packageName, String appName, String apkUrl, AppBeacons appBeacons) {
    this.packageName = packageName;
    this.appName = appName;
    this.apkUrl = apkUrl;
    this.appBeacons = appBeacons;
  }

  @Override
  public Object clone() {
    try {
      // Object.clone gives a shallow copy, so the new object shares the same AppBeacons instance
      // and changes inside the beacons show in both. Implementing Cloneable keeps Object.clone
      // from throwing CloneNotSupportedException.
      return (AppPackageInfo) super.clone();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  public String getApkUrl() {
    return this.apkUrl;
  }

  public AppBeacons getAppBeacons() {
    return this.appBeacons;
  }

  public String getAppName() {
    return this.appName;
  }

  public String getPackageName() {
    return this.packageName;
  }

  public void setApkUrl(String apkUrl) {
    this.apkUrl = apkUrl;
  }

  public void setAppBeacons(AppBeacons appBeacons) {
    this.appBeacons = appBeacons;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  @Override
  public String toString() {
    // appBeacons is left out of this text.
    return "AppPackageInfo{packageName='" + this.packageName + "', appName='" + this.appName + "', apkUrl='" + this.apkUrl + "'}";
  }
}
