package app.ui.core.presenter;

import android.content.Context;

import app.ads.core.tracking.EventTracker;
import app.ui.kit.model.SessionInfo;
import app.ui.kit.presenter.VideoPresenter;

/**
 * A game promo card's presenter: plays the glance's video on the card over and over while the card is shown, with the
 * peek's summary.
 */
public class PromoPlayerPresenter extends VideoPresenter {

    public PromoPlayerPresenter(Context context, SessionInfo sessionInfo, EventTracker tracker) {
        super(context, sessionInfo, tracker);
    }

    @Override
    protected boolean loops() {
        return true;
    }
}
