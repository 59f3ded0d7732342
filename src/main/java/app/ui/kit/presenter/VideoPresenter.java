package app.ui.kit.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.ads.core.tracking.EventTracker;
import app.ui.kit.model.SessionInfo;
import app.ui.kit.view.PeekView;
import glance.content.sdk.model.GlanceContent;
import glance.content.sdk.model.NativeVideoPeek;

/**
 * A video peek's presenter: plays the glance's progressive video once in its PeekView, with the peek's summary.
 */
public class VideoPresenter extends GlancePresenter {

    public VideoPresenter(Context context, SessionInfo sessionInfo, EventTracker tracker) {
        super(context, sessionInfo, tracker);
    }

    @Override
    protected boolean bind(GlanceContent glance) {
        NativeVideoPeek peek = glance.getPeek().getNativeVideoPeek();
        if (peek == null || TextUtils.isEmpty(peek.getVideoUrl())) {
            return false;
        }
        ((PeekView) view).load(peek.getVideoUrl(), false, loops(), peek.getSummary(), glance.getId());
        return true;
    }

    /** Whether the video starts again at its end. */
    protected boolean loops() {
        return false;
    }
}
