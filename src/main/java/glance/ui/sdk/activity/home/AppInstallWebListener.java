/*
 * Relays app install events to a dynamic web fragment's page by running one JavaScript call in the
 * fragment's web view per event. The fragment is held weakly, so a listener kept by the install
 * manager does not keep the fragment alive. Once the fragment is collected, or while it has no web
 * view, events are dropped silently. Each script passes the package name inside single quotes, and
 * the two events that carry text pass it as a JSON-quoted string.
 */
package glance.ui.sdk.activity.home;

import glance.internal.appinstall.sdk.AppInstallManager;
import glance.render.sdk.GlanceWebView;
import glance.ui.sdk.fragment.DynamicWebFragment;

import java.lang.ref.WeakReference;
import org.json.JSONObject;

public final class AppInstallWebListener implements AppInstallManager.InstallListener {
  public final WeakReference<DynamicWebFragment> fragmentRef;

  public AppInstallWebListener(WeakReference<DynamicWebFragment> fragmentRef) {
    this.fragmentRef = fragmentRef;
  }

  @Override
  public final void onInstallQueued(String packageName, String message) {
    DynamicWebFragment fragment = fragmentRef.get();
    if (fragment != null) {
      GlanceWebView webView = fragment.getWebView();
      if (webView != null) {
        // JSONObject.quote turns the message into a quoted, escaped string literal. For a message
        // a"b the argument becomes "a\"b", and String.valueOf first turns a null message into the
        // text null.
        webView.evaluateScript("appPackageDownloadFailed('" + packageName + "'," + JSONObject.quote(String.valueOf(message)) + ")", null);
      }
    }

  }

  /**
   * Which page function each event calls is set only by these string literals, so renaming a
   * function on the page side needs the matching literal changed here.
   */
  @Override
  public final void onDownloadComplete(String packageName) {
    DynamicWebFragment fragment = this.fragmentRef.get();
    if (fragment != null) {
      GlanceWebView webView = fragment.getWebView();
      if (webView != null) {
        webView.evaluateScript("appPackageInstallCompleted('" + packageName + "')", null);
      }
    }

  }

  @Override
  public final void onInstallCancelled(String packageName) {
    DynamicWebFragment fragment = this.fragmentRef.get();
    if (fragment != null) {
      GlanceWebView webView = fragment.getWebView();
      if (webView != null) {
        webView.evaluateScript("appPackageDownloadCancelled('" + packageName + "')", null);
      }
    }

  }

  @Override
  public final void onInstallProgress(String packageName, String progress) {
    DynamicWebFragment fragment = fragmentRef.get();
    if (fragment != null) {
      GlanceWebView webView = fragment.getWebView();
      if (webView != null) {
        webView.evaluateScript("appPackageInstallFailed('" + packageName + "'," + JSONObject.quote(String.valueOf(progress)) + ")", null);
      }
    }

  }

  @Override
  public final void onInstallStarted(String packageName) {
    DynamicWebFragment fragment = fragmentRef.get();
    if (fragment != null) {
      GlanceWebView webView = fragment.getWebView();
      if (webView != null) {
        webView.evaluateScript("appPackageInstallSubmitted('" + packageName + "')", null);
      }
    }

  }

  @Override
  public final void onInstallFailed(String packageName) {
    DynamicWebFragment fragment = fragmentRef.get();
    if (fragment != null) {
      GlanceWebView webView = fragment.getWebView();
      if (webView != null) {
        webView.evaluateScript("appPackageDownloadCompleted('" + packageName + "')", null);
      }
    }

  }

  @Override
  public final void onInstallSucceeded(String packageName) {
    DynamicWebFragment fragment = fragmentRef.get();
    if (fragment != null) {
      GlanceWebView webView = fragment.getWebView();
      if (webView != null) {
        webView.evaluateScript("appPackageDownloadSubmitted('" + packageName + "')", null);
      }
    }

  }
}
