/*
 * Relays app download and install progress to the page in a WebGameFragment's web view by
 * evaluating one JavaScript call per event. For example, package a.b installed gives
 * appPackageInstallCompleted('a.b'). The fragment is held weakly, so this listener does not keep
 * it alive. Each callback does nothing once the fragment is gone or its binding or web view is
 * null. Results of the calls are discarded.
 */
package glance.ui.sdk.fragment;

import glance.internal.appinstall.sdk.AppInstallManager;
import glance.render.sdk.GlanceWebView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class WebGameAppInstallListener implements AppInstallManager.InstallListener {

  public final WeakReference<WebGameFragment> fragmentRef;

  public WebGameAppInstallListener(WeakReference<WebGameFragment> fragmentRef) {
    this.fragmentRef = fragmentRef;
  }

  /**
   * The binding is checked as well as the fragment, since a fragment still referenced can have a
   * null binding.
   */
  @Override
  public final void onDownloadComplete(String packageName) {
    WebGameFragment fragment = fragmentRef.get();
    if (fragment != null && fragment.binding != null) {
      GlanceWebView glanceWebView = fragment.binding.webView;
      if (glanceWebView != null) {
        String apiCall = "appPackageDownloadCompleted('" + packageName + "')";
        glanceWebView.evaluateJs(apiCall, null);
      }
    }
  }

  @Override
  public final void downloadFailed(String packageName, String reason) {
    WebGameFragment fragment = fragmentRef.get();
    if (fragment != null && fragment.binding != null) {
      GlanceWebView glanceWebView = fragment.binding.webView;
      if (glanceWebView != null) {
        // Two arguments, the package first and then the reason as an escaped string literal:
        // appPackageDownloadFailed('a.b',"r").
        String apiCall = "appPackageDownloadFailed('" + packageName + "'," + JSONObject.quote(String.valueOf(reason)) + ")";
        glanceWebView.evaluateJs(apiCall, null);
      }
    }
  }

  /**
   * An install cancellation reaches the page as a cancelled download.
   */
  @Override
  public final void onInstallCancelled(String packageName) {
    WebGameFragment fragment = fragmentRef.get();
    if (fragment != null && fragment.binding != null) {
      GlanceWebView glanceWebView = fragment.binding.webView;
      if (glanceWebView != null) {
        String apiCall = "appPackageDownloadCancelled('" + packageName + "')";
        glanceWebView.evaluateJs(apiCall, null);
      }
    }
  }

  /**
   * Reported to appPackageInstallFailed, not the download call; a null reason is sent as the text
   * null, as in appPackageInstallFailed('a.b',"null").
   */
  public final void onInstallFailed(String packageName, String reason) {
    WebGameFragment fragment = fragmentRef.get();
    if (fragment != null && fragment.binding != null) {
      GlanceWebView glanceWebView = fragment.binding.webView;
      if (glanceWebView != null) {
        String apiCall = "appPackageInstallFailed('" + packageName + "'," + JSONObject.quote(String.valueOf(reason)) + ")";
        glanceWebView.evaluateJs(apiCall, null);
      }
    }
  }

  /**
   * The start of an install reaches the page as submitted.
   */
  public final void onInstallStarted(String packageName) {
    WebGameFragment fragment = fragmentRef.get();
    if (fragment != null && fragment.binding != null) {
      GlanceWebView glanceWebView = fragment.binding.webView;
      if (glanceWebView != null) {
        String apiCall = "appPackageInstallSubmitted('" + packageName + "')";
        glanceWebView.evaluateJs(apiCall, null);
      }
    }
  }

  @Override
  public final void onInstallSucceeded(String packageName) {
    WebGameFragment fragment = fragmentRef.get();
    if (fragment != null && fragment.binding != null) {
      GlanceWebView glanceWebView = fragment.binding.webView;
      if (glanceWebView != null) {
        String apiCall = "appPackageInstallCompleted('" + packageName + "')";
        glanceWebView.evaluateJs(apiCall, null);
      }
    }
  }

  /** The page hears of a download once it is complete (onDownloadComplete). */
  @Override
  public final void onDownloadFinished(String packageName) {
  }

  /**
   * The start of a download, like the start of an install, maps to the page's submitted event.
   */
  @Override
  public final void onDownloadStarted(String packageName) {
    WebGameFragment fragment = fragmentRef.get();
    if (fragment != null && fragment.binding != null) {
      GlanceWebView glanceWebView = fragment.binding.webView;
      if (glanceWebView != null) {
        String apiCall = "appPackageDownloadSubmitted('" + packageName + "')";
        glanceWebView.evaluateJs(apiCall, null);
      }
    }
  }
}
