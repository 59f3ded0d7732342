/*
 * Passes the result of the reactivation EULA dialog to the WebViewFragment given at construction.
 */
package com.selrofen.app;

import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment;

public final class EulaResultListener implements ReactivationEulaPpDialogFragment.EulaResultCallback {
    public final WebViewFragment fragment;

    public EulaResultListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEulaResult(boolean accepted) {
        // A declined EULA does nothing. On acceptance, the fragment and a new
        // WebViewFragment$enableGlance$1 made from it go into the call below.
        if (accepted) {
            WebViewFragment webViewFragment = this.fragment;
            kotlinx.coroutines.g.b(com.google.android.play.core.appupdate.d.n(webViewFragment), null, null, new WebViewFragment$enableGlance$1(webViewFragment, null), 3);
        }
    }
}
