package glance.ui.sdk.activity.home;

import glance.internal.appinstall.sdk.AppInstallManager;

/**
 * Holds the fragment strongly, unlike AppInstallWebListener, so the fragment stays reachable for
 * as long as this listener is held.
 */
public final class ShopAppInstallListener implements AppInstallManager.InstallListener {
  public final ShopFragment fragment;

  public ShopAppInstallListener(ShopFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onInstallQueued(String packageName, String message) {
    // The script text is built here and run through the fragment's injectJavascript helper. The
    // page must define each function named in these strings.
    ShopFragment.injectJavascript(fragment, "appPackageDownloadFailed('" + packageName + "', '" + message + "')");
  }

  @Override
  public final void onDownloadComplete(String packageName) {
    ShopFragment.injectJavascript(fragment, "appPackageInstallCompleted('" + packageName + "')");
  }

  @Override
  public final void onInstallCancelled(String packageName) {
    ShopFragment.injectJavascript(fragment, "appPackageDownloadCancelled('" + packageName + "')");
  }

  @Override
  public final void onInstallProgress(String packageName, String message) {
    ShopFragment.injectJavascript(fragment, "appPackageInstallFailed('" + packageName + "', '" + message + "')");
  }

  @Override
  public final void onInstallStarted(String packageName) {
    ShopFragment.injectJavascript(fragment, "appPackageInstallSubmitted('" + packageName + "')");
  }

  @Override
  public final void onInstallFailed(String packageName) {
    ShopFragment.injectJavascript(fragment, "appPackageDownloadCompleted('" + packageName + "')");
  }

  @Override
  public final void onInstallSucceeded(String packageName) {
    ShopFragment.injectJavascript(fragment, "appPackageDownloadSubmitted('" + packageName + "')");
  }
}
