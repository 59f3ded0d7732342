/*
 * Finishes a game launch after AnalyticsLaunchTask has stored the analytics session on the
 * activity. It asks the session for an impression id for the game, copies the session's impression
 * id onto the activity, and gives the session to the activity's JS bridge API.
 */
package glance.ui.sdk.activity;

import glance.internal.content.sdk.analytics.gaming.GamingAnalyticsSession;
import glance.render.sdk.jsBridge.bridges.api.JsBridgeApi;
import glance.ui.sdk.utils.ResultCallback;

public final class ImpressionResultCallback implements ResultCallback {
    public final GlanceGamePlayActivity activity;

    public ImpressionResultCallback(GlanceGamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        GlanceGamePlayActivity activity = this.activity;
        GamingAnalyticsSession session = activity.analytics;
        // With no session or no game id nothing is set, and the activity's impression id keeps its
        // earlier value.
        if (session != null) {
            String gameId = activity.gameId;
            if (gameId != null) {
                session.getImpressionId(gameId);
                GamingAnalyticsSession currentSession = activity.analytics;
                activity.impressionId = currentSession.impressionId;
                JsBridgeApi bridgeApi = activity.jsBridge.bridgeApi;
                if (bridgeApi != null) {
                    bridgeApi.setAnalyticsSession(currentSession);
                }
            }
        }
    }
}
