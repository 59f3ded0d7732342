/*
 * Forwards app download and install events to the JavaScript page in a WebpeekGlanceFragment's
 * overlay web view. Every callback takes the same path: it resolves the weak fragment reference,
 * then the fragment's overlay binding, then the binding's web view, and drops the event without
 * error if any of them is null. Otherwise it builds a call to a page function named for the event
 * and runs it with no result callback. The call passes the package in single quotes and, for
 * failures, the reason as a quoted JSON string.
 */
package glance.ui.sdk.bubbles.views.glance.fragments;

import glance.internal.appinstall.sdk.AppInstallManager;
import glance.render.sdk.GlanceWebView;
import glance.ui.sdk.databinding.OverlayBinding;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class AppInstallCallbackAdapter implements AppInstallManager.InstallListener {
    /**
     * Held weakly so a pending install does not keep a destroyed fragment in memory; get returns
     * null once the fragment has been collected.
     */
    public final WeakReference<WebpeekGlanceFragment> fragmentRef;

    public AppInstallCallbackAdapter(WeakReference<WebpeekGlanceFragment> fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public final void downloadFailed(String pkg, String reason) {
        // Each step of this null chain guards a stage where the fragment, its overlay or its web
        // view may not exist yet, or may no longer exist.
        WebpeekGlanceFragment f = this.fragmentRef.get();
        if (f != null) {
            OverlayBinding b = f.overlayBinding;
            if (b != null) {
                GlanceWebView wv = b.webView;
                if (wv != null) {
                    // Builds a JavaScript call with the package single-quoted and the reason
                    // as an escaped string literal, then runs it with no result callback.
                    String s = "appPackageDownloadFailed('" + pkg + "'," + JSONObject.quote(String.valueOf(reason)) + ")";
                    wv.runJavascript(s, null);
                }
            }
        }
    }

    @Override
    public final void onDownloadComplete(String pkg) {
        WebpeekGlanceFragment f = this.fragmentRef.get();
        if (f != null) {
            OverlayBinding b = f.overlayBinding;
            if (b != null) {
                GlanceWebView wv = b.webView;
                if (wv != null) {
                    // The page hears about this callback as an install completion, not as a
                    // download completion.
                    String s = "appPackageInstallCompleted('" + pkg + "')";
                    wv.runJavascript(s, null);
                }
            }
        }
    }

    @Override
    public final void onInstallCancelled(String pkg) {
        WebpeekGlanceFragment f = this.fragmentRef.get();
        if (f != null) {
            OverlayBinding b = f.overlayBinding;
            if (b != null) {
                GlanceWebView wv = b.webView;
                if (wv != null) {
                    String s = "appPackageDownloadCancelled('" + pkg + "')";
                    wv.runJavascript(s, null);
                }
            }
        }
    }

    /** The install failed (for the given reason). */
    public final void onInstallProgress(String pkg, String reason) {
        WebpeekGlanceFragment f = this.fragmentRef.get();
        if (f != null) {
            OverlayBinding b = f.overlayBinding;
            if (b != null) {
                GlanceWebView wv = b.webView;
                if (wv != null) {
                    // String.valueOf turns a null reason into the text null before quoting. With
                    // package com.example.app and a null reason, the script is
                    // appPackageInstallFailed('com.example.app',"null"), so the page gets a string
                    // rather than a JavaScript null.
                    String s = "appPackageInstallFailed('" + pkg + "'," + JSONObject.quote(String.valueOf(reason)) + ")";
                    wv.runJavascript(s, null);
                }
            }
        }
    }

    @Override
    public final void onInstallSucceeded(String pkg) {
        WebpeekGlanceFragment f = this.fragmentRef.get();
        if (f != null) {
            OverlayBinding b = f.overlayBinding;
            if (b != null) {
                GlanceWebView wv = b.webView;
                if (wv != null) {
                    String s = "appPackageInstallSubmitted('" + pkg + "')";
                    wv.runJavascript(s, null);
                }
            }
        }
    }

    @Override
    public final void onDownloadFinished(String pkg) {
        WebpeekGlanceFragment f = this.fragmentRef.get();
        if (f != null) {
            OverlayBinding b = f.overlayBinding;
            if (b != null) {
                GlanceWebView wv = b.webView;
                if (wv != null) {
                    // The page learns that a download completed from this callback, while
                    // onDownloadComplete maps to an install event.
                    String s = "appPackageDownloadCompleted('" + pkg + "')";
                    wv.runJavascript(s, null);
                }
            }
        }
    }

    @Override
    public final void onDownloadStarted(String pkg) {
        WebpeekGlanceFragment f = this.fragmentRef.get();
        if (f != null) {
            OverlayBinding b = f.overlayBinding;
            if (b != null) {
                GlanceWebView wv = b.webView;
                if (wv != null) {
                    String s = "appPackageDownloadSubmitted('" + pkg + "')";
                    wv.runJavascript(s, null);
                }
            }
        }
    }
}
