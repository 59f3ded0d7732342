/*
 * Runs one of four actions chosen by taskType, casting target and arg to the types that branch
 * expects, so a mismatched pair throws ClassCastException at the cast. Value 2 reports an install
 * outcome through AppInstallManager2. Any value other than 0, 1 or 2 evaluates a script string in
 * the WebviewActivity's WebView.
 */
package androidx.media3.exoplayer.hls

import glance.internal.appinstall.sdk.AppInstallManager2
import glance.internal.appinstall.sdk.InstallSuccessTask
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.activity.WebviewActivity

/** @suppress */
class HlsActionRunnable(val taskType: Int, val target: Any?, val arg: Any?) : Runnable {

	override fun run() {
        when (taskType) {
            0 -> {
                target as p
                arg as j
                var uri = arg.m
                (target.c as m.a).`this$0`.b.h(uri)
            }
            1 -> {
                target as androidx.media3.exoplayer.video.q.a
                arg as Exception
                target.b.q(arg)
            }
            2 -> {
                target as InstallSuccessTask
                arg as String?
                var instance: AppInstallManager2 = target.manager
                // With a listener attached, the state becomes 5 and the listener receives the
                // session id and arg; without one, the state is only recorded as 4.
                if (instance.listener != null) {
                    instance.updateInstallState(5, arg)
                    instance.listener.onStateChanged(instance.sessionId, arg)
                } else {
                    instance.updateInstallState(4, arg)
                }
            }
            else -> {
                target as String?
                arg as WebviewActivity
                try {
                    // The script runs inside a JavaScript try/catch, so errors it throws stay in
                    // the page; the Kotlin catch below covers only exceptions raised on this side.
                    var js: String = "javascript:try{$target}catch(e){}"
                    Logger.debug("Injecting javascript: %s", js)
                    arg.binding?.webView?.evaluateJavascript(js, null)
                }
                catch (e: Exception) {
                    Logger.errorWithCause(e, "SDK encountered an unexpected error injecting JavaScript: %s", target)
                }
            }
        }
	}
}
