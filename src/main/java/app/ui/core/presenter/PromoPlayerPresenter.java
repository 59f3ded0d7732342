package app.ui.core.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.ads.core.tracking.EventTracker;
import app.ui.core.view.PromoPlayerController;
import app.ui.kit.model.SessionInfo;
import app.ui.kit.presenter.GlancePresenter;
import glance.content.sdk.model.GlanceContent;
import glance.content.sdk.model.NativeVideoPeek;

/**
 * A game promo card's presenter: plays the glance's video on the card over and over while the card is shown, with the
 * peek's summary.
 */
public class PromoPlayerPresenter extends GlancePresenter {

    public PromoPlayerPresenter(Context context, SessionInfo sessionInfo, EventTracker tracker) {
        super(context, sessionInfo, tracker);
    }

    @Override
    protected boolean bind(GlanceContent glance) {
        NativeVideoPeek peek = glance.getPeek().getNativeVideoPeek();
        if (peek == null || TextUtils.isEmpty(peek.getVideoUrl())) {
            return false;
        }
        ((PromoPlayerController) view).load(peek.getVideoUrl(), false, true, peek.getSummary(), glance.getId());
        return true;
    }
}
