/*
 * Relays install events for the shop fragment to its web page by passing one JavaScript call
 * string to the fragment's injectScript for each event. The fragment is held by a strong
 * reference, and events go straight through to it. Package names go inside single quotes, and
 * message text is JSON-quoted, so a null message arrives as the string null.
 */
package glance.ui.sdk.activity.home;

import glance.internal.appinstall.sdk.AppInstallManager;

import org.json.JSONObject;

public final class ShopAppInstallListener implements AppInstallManager.InstallListener {
  public final ShopFragment fragment;

  public ShopAppInstallListener(ShopFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void downloadFailed(String packageName, String message) {
    // The script text is built here and run through the fragment's injectScript helper. The
    // page must define each function named in these strings.
    fragment.injectScript("appPackageDownloadFailed('" + packageName + "', " + JSONObject.quote(String.valueOf(message)) + ")");
  }

  @Override
  public final void onInstallSucceeded(String packageName) {
    fragment.injectScript("appPackageInstallCompleted('" + packageName + "')");
  }

  @Override
  public final void onInstallCancelled(String packageName) {
    fragment.injectScript("appPackageDownloadCancelled('" + packageName + "')");
  }

  public final void onInstallFailed(String packageName, String message) {
    // For a message x'y the quoted argument is "x'y", so a single quote in a message stays inside
    // the string.
    fragment.injectScript("appPackageInstallFailed('" + packageName + "', " + JSONObject.quote(String.valueOf(message)) + ")");
  }

  public final void onInstallStarted(String packageName) {
    fragment.injectScript("appPackageInstallSubmitted('" + packageName + "')");
  }

  @Override
  public final void onDownloadComplete(String packageName) {
    fragment.injectScript("appPackageDownloadCompleted('" + packageName + "')");
  }

  @Override
  public final void onDownloadStarted(String packageName) {
    fragment.injectScript("appPackageDownloadSubmitted('" + packageName + "')");
  }

  /** The page hears of a finished download through onDownloadComplete. */
  @Override
  public final void onDownloadFinished(String packageName) {
  }
}
