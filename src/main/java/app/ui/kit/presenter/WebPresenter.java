package app.ui.kit.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.ads.core.tracking.EventTracker;
import app.ui.kit.model.SessionInfo;
import app.ui.kit.view.WebPeekView;
import glance.content.sdk.model.GlanceContent;
import glance.content.sdk.model.WebPeek;

/**
 * A web peek's presenter: loads the glance's web peek page in its WebPeekView and reports when the page loaded.
 */
public class WebPresenter extends GlancePresenter {

    public WebPresenter(Context context, SessionInfo sessionInfo, EventTracker tracker) {
        super(context, sessionInfo, tracker);
    }

    @Override
    protected boolean bind(GlanceContent glance) {
        WebPeek peek = glance.getPeek().getWebPeek();
        if (peek == null || TextUtils.isEmpty(peek.getUrl())) {
            return false;
        }
        ((WebPeekView) view).loadUrl(peek.getUrl());
        return true;
    }

    public void onPageLoaded() {
        report("peek_loaded");
    }
}
