/*
 * Implements WebBridgeCallback by forwarding most calls to a target callback that is looked up
 * afresh each time through the CallbackHolder, which hands out a Reference to it. If no reference
 * is returned or the referent is cleared, calls become no-ops and queries return neutral defaults:
 * null for objects, false for booleans and 0 for times. finishActivity instead runs the holder's
 * onClose function, and both lock requests always throw.
 */
package glance.ui.sdk.bubbles.views;

import glance.content.sdk.model.AppMeta;
import glance.content.sdk.model.GlanceCreator;
import glance.render.sdk.RenderConfig;
import glance.render.sdk.RenderState;
import glance.render.sdk.jsBridge.callback.WebBridgeCallback;

import java.lang.ref.Reference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackDelegate implements WebBridgeCallback {
    public final CallbackHolder callbackHolder;

    public CallbackDelegate(CallbackHolder callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    /**
     * Like every getter below, this resolves the target per call instead of keeping it in a field,
     * so the delegate holds no strong reference to the target between calls.
     */
    @Override
    public final RenderConfig getWebContext() {
        WebBridgeCallback callback = this.getCallback();
        return callback != null ? callback.getWebContext() : null;
    }

    @Override
    public final RenderState getWebParams() {
        WebBridgeCallback callback = this.getCallback();
        return callback != null ? callback.getWebParams() : null;
    }

    @Override
    public final void finishActivity() {
        // Closing does not go through the resolved callback; it runs onClose from the holder and
        // does nothing when that is null.
        Function0<Unit> onFinish = this.callbackHolder.onClose;
        if (onFinish != null) {
            onFinish.invoke();
        }

    }

    @Override
    public final void logEvent(String id, String metaData) {
        WebBridgeCallback callback = this.getCallback();
        if (callback != null) {
            callback.logEvent(id, metaData);
        }

    }

    /**
     * Both lock and unlock requests are rejected unconditionally with IllegalAccessException,
     * whether or not a target callback exists, so callers must catch it.
     */
    @Override
    public final void requestLock() throws IllegalAccessException {
        throw new IllegalAccessException();
    }

    @Override
    public final void requestUnlock() throws IllegalAccessException {
        throw new IllegalAccessException();
    }

    @Override
    public final void setFullscreen(boolean isFullscreen) {
        WebBridgeCallback callback = this.getCallback();
        if (callback != null) {
            callback.setFullscreen(isFullscreen);
        }

    }

    @Override
    public final void setKeepScreenOn(boolean isOn) {
        WebBridgeCallback callback = this.getCallback();
        if (callback != null) {
            callback.setKeepScreenOn(isOn);
        }

    }

    @Override
    public final void setTitle(String title) {
        WebBridgeCallback callback = this.getCallback();
        if (callback != null) {
            callback.setTitle(title);
        }

    }

    @Override
    public final void setCreator(GlanceCreator creator) {
        WebBridgeCallback callback = this.getCallback();
        if (callback != null) {
            callback.setCreator(creator);
        }

    }

    @Override
    public final boolean isDarkMode() {
        WebBridgeCallback callback = this.getCallback();
        return callback != null ? callback.isDarkMode() : false;
    }

    @Override
    public final long getStartTime() {
        WebBridgeCallback callback = this.getCallback();
        // A missing callback reports 0 for both start and elapsed time, which a caller cannot tell
        // apart from a real zero.
        return callback != null ? callback.getStartTime() : 0L;
    }

    @Override
    public final long getElapsedTime() {
        WebBridgeCallback callback = this.getCallback();
        return callback != null ? callback.getElapsedTime() : 0L;
    }

    @Override
    public final boolean isAllowedUrl(String url) {
        WebBridgeCallback callback = this.getCallback();
        // With no callback, URL, permission and network checks all answer false, so nothing is
        // allowed by default.
        return callback != null ? callback.isAllowedUrl(url) : false;
    }

    @Override
    public final boolean hasPermission(String permission) {
        WebBridgeCallback callback = this.getCallback();
        return callback != null ? callback.hasPermission(permission) : false;
    }

    @Override
    public final boolean isNetworkAvailable() {
        WebBridgeCallback callback = this.getCallback();
        return callback != null ? callback.isNetworkAvailable() : false;
    }

    @Override
    public final void openDeeplink(String url, String trampolineUrl, String id, String candidate) {
        WebBridgeCallback callback = this.getCallback();
        if (callback != null) {
            callback.openDeeplink(url, trampolineUrl, id, candidate);
        }

    }

    @Override
    public final AppMeta getAppMeta() {
        WebBridgeCallback callback = this.getCallback();
        return callback != null ? callback.getAppMeta() : null;
    }

    // Resolves the current callback from the holder's weak reference, if still alive
    private WebBridgeCallback getCallback() {
        // webViewProvider is a function returning the Reference. A null result and a cleared
        // reference both give null, which every method above treats as no callback. The cast
        // throws ClassCastException if the referent is not a WebBridgeCallback.
        Reference reference = (Reference) this.callbackHolder.webViewProvider.invoke();
        return reference != null ? (WebBridgeCallback) reference.get() : null;
    }

}
