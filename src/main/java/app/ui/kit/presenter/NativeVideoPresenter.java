package app.ui.kit.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.ads.core.tracking.EventTracker;
import app.ui.kit.model.SessionInfo;
import app.ui.kit.view.PeekView;
import glance.content.sdk.model.GlanceContent;
import glance.content.sdk.model.NativeVideoPeek;

/**
 * A native video peek's presenter: plays the glance's DASH video where it has one (else its progressive one) in its
 * PeekView, looping when the peek asks to, with the peek's summary.
 */
public class NativeVideoPresenter extends GlancePresenter {

    public NativeVideoPresenter(Context context, SessionInfo sessionInfo, EventTracker tracker) {
        super(context, sessionInfo, tracker);
    }

    @Override
    protected boolean bind(GlanceContent glance) {
        NativeVideoPeek peek = glance.getPeek().getNativeVideoPeek();
        if (peek == null) {
            return false;
        }
        boolean dash = !TextUtils.isEmpty(peek.getDashVideoUrl());
        String url = dash ? peek.getDashVideoUrl() : peek.getVideoUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        ((PeekView) view).load(url, dash, Boolean.TRUE.equals(peek.getPlayOnLoop()), peek.getSummary(), glance.getId());
        return true;
    }
}
