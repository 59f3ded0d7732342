/*
 * Home-screen bridge callbacks that fetch their collaborators lazily through HomeBridgeProvider's
 * functions, so each call sees the current bubble view model or CTA callback. Only the rating
 * dialog and CTA links do anything. Keyboard calls are no-ops and report a closed keyboard of
 * height zero.
 */
package glance.ui.sdk.activity.home;

import glance.render.sdk.PlayStoreDialogUseCaseType;
import glance.render.sdk.jsBridge.callback.BaseBridgeCallbacks;
import glance.render.sdk.jsBridge.callback.CtaCallback;
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel;

public final class HomeBridgeCallbacks extends BaseBridgeCallbacks {

    public final HomeBridgeProvider dependencies;

    public HomeBridgeCallbacks(HomeBridgeProvider provider) {
        this.dependencies = provider;
    }

    @Override
    public final boolean isNativeKeyboardOpen() {
        return false;
    }

    @Override
    public final void openGoogleRatingDialog() {
        // Any exception from the provider or the view model is swallowed, so a failed rating
        // prompt never reaches the page.
        try {
            BubbleViewModel bubbleVieModel = dependencies.bubbleViewModelProvider.invoke();
            if (bubbleVieModel != null) {
                bubbleVieModel.notifyPlayStoreDialog(PlayStoreDialogUseCaseType.WEB_TRIGGER);
            }
        } catch (Exception e) {
            //NO-op
        }
    }

    @Override
    public final void openCtaUrl(String url, boolean x, String title, float y) {
        CtaCallback callback;
        callback = dependencies.ctaCallbackProvider.invoke();
        // A null CTA callback drops the link.
        if (callback != null) {
            callback.openCtaUrl(url, x, title, y);
        }
    }

    @Override
    public final void openNativeKeyboard() {
    }

    @Override
    public final void closeNativeKeyboard() {
    }

    @Override
    public final void enableNumericKeyboard(boolean enabled) {
    }

    @Override
    public final int getNativeKeyboardHeight() {
        return 0;
    }
}
