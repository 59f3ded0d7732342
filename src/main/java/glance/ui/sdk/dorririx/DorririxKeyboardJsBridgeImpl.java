/*
 * Exposes native keyboard control to JavaScript in a web view. Each @JavascriptInterface method
 * forwards to the keyboard controller held in callback, and does nothing when that controller is
 * null. The getters box the controller's answer, or leave it null when there is no controller, and
 * pass it through u.v or d.j0 to get the primitive returned to the page. attachWebView is the only
 * path from the web view back into the controller: it stores a weak reference on the controller
 * when the controller has the bridge callback type. canShowKeyBoard asks ConnectivityUtils, using
 * a context fetched from contextProvider on each call.
 */
package glance.ui.sdk.dorririx;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.compose.animation.core.u;

import com.google.android.play.core.appupdate.d;
import com.dorririx.libWebApi.LiveWebView;
import com.dorririx.libWebApi.bridge.jsbridge.JsBridgeInterface;

import glance.render.sdk.highlights.NativeKeyboardController;
import glance.render.sdk.utils.ConnectivityUtils;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;

public final class DorririxKeyboardJsBridgeImpl implements JsBridgeInterface {
    static {
        new ConstructorMarker(0);
    }

    /**
     * Declared as the controller interface, but the constructor only accepts a
     * DorririxKeyboardBridgeCallBack, so at runtime it holds that type or null.
     */
    public final NativeKeyboardController callback;
    /**
     * Invoked on every canShowKeyBoard call, so the answer follows whatever context is current;
     * the provider may return null.
     */
    public final Function0<Context> contextProvider;

    public DorririxKeyboardJsBridgeImpl(DorririxKeyboardBridgeCallBack callback2, Function0 contextProvider2) {
        this.callback = callback2;
        this.contextProvider = contextProvider2;
    }

    @Override
    public final void attachWebView(LiveWebView liveWebView) {
        NativeKeyboardController nativeKeyboardController = this.callback;
        DorririxKeyboardBridgeCallBack dorririxKeyboardBridgeCallBack = null;
        // A null callback fails the instanceof test, so attaching with no callback stores nothing.
        // The reference is weak, so the controller does not keep the web view from being garbage
        // collected.
        if (nativeKeyboardController instanceof DorririxKeyboardBridgeCallBack) {
            dorririxKeyboardBridgeCallBack = (DorririxKeyboardBridgeCallBack) nativeKeyboardController;
        }
        if (dorririxKeyboardBridgeCallBack != null) {
            dorririxKeyboardBridgeCallBack.webViewRef = new WeakReference<>(liveWebView);
        }
    }

    @Override
    @JavascriptInterface
    public void closeNativeKeyboard() {
        NativeKeyboardController nativeKeyboardController = this.callback;
        if (nativeKeyboardController != null) {
            nativeKeyboardController.closeNativeKeyboard();
        }
    }

    @Override
    @JavascriptInterface
    public void enableNumericKeyboard(boolean z) {
        NativeKeyboardController nativeKeyboardController = this.callback;
        if (nativeKeyboardController != null) {
            nativeKeyboardController.enableNumericKeyboard(z);
        }
    }

    @Override
    @JavascriptInterface
    public int getNativeKeyboardHeight() {
        NativeKeyboardController nativeKeyboardController = this.callback;
        // Stays null when there is no controller; the value the page then gets is whatever u.v
        // returns for null.
        Integer num = null;
        if (nativeKeyboardController != null) {
            num = Integer.valueOf(nativeKeyboardController.getNativeKeyboardHeight());
        }
        return u.v(num);
    }

    @Override
    @JavascriptInterface
    public boolean isNativeKeyboardEnabled() {
        NativeKeyboardController nativeKeyboardController = this.callback;
        Boolean bool = null;
        if (nativeKeyboardController != null) {
            bool = Boolean.valueOf(nativeKeyboardController.isNativeKeyboardEnabled());
        }
        return d.j0(bool);
    }

    @Override
    @JavascriptInterface
    public boolean isNativeKeyboardOpen() {
        NativeKeyboardController nativeKeyboardController = this.callback;
        Boolean bool = null;
        if (nativeKeyboardController != null) {
            bool = Boolean.valueOf(nativeKeyboardController.isNativeKeyboardOpen());
        }
        return d.j0(bool);
    }

    @Override
    @JavascriptInterface
    public void openNativeKeyboard() {
        NativeKeyboardController nativeKeyboardController = this.callback;
        if (nativeKeyboardController != null) {
            nativeKeyboardController.openNativeKeyboard();
        }
    }

    @Override
    @JavascriptInterface
    public void sendKeyboardData() {
        NativeKeyboardController nativeKeyboardController = this.callback;
        if (nativeKeyboardController != null) {
            nativeKeyboardController.sendKeyboardData();
        }
    }

    @Override
    @JavascriptInterface
    public boolean canShowKeyBoard() {
        Context context = this.contextProvider.invoke();
        // With a context the check is ConnectivityUtils.canShowKeyboard(context, true); without
        // one, d.j0 receives null, just as the boolean getters do when there is no controller.
        return d.j0(context != null ? Boolean.valueOf(ConnectivityUtils.canShowKeyboard(context, true)) : null);
    }

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(int i) {
            this();
        }
    }
}
