package app.sdk;

import android.os.Handler;
import android.os.Looper;

import app.ads.core.tracking.EventTracker;
import glance.content.sdk.GlanceAnalyticsSession;
import glance.sdk.GlanceSdkRegistry;
import glance.sdk.analytics.eventbus.AnalyticsEventBus;
import glance.sdk.analytics.eventbus.di.AnalyticsComponentHolder;

/**
 * The app's analytics as the SDK's screens use it: its session manager starts sessions within the analytics event
 * bus's activity session (the SDK start made the bus).
 */
public final class Analytics {
    private static final SessionManager sessionManager = new SessionManager();
    private static final FeedApi feedApi = new FeedApi();
    private static final ContentApi contentApi = new ContentApi();

    private Analytics() {
    }

    public static SessionManager getSessionManager() {
        return sessionManager;
    }

    public static final class SessionManager {
        public GlanceSession startSession(GlanceAnalyticsSession.Mode mode, long rewardId) {
            AnalyticsEventBus bus = (AnalyticsEventBus) AnalyticsComponentHolder.getComponent().getGlanceAnalyticsManager();
            return new GlanceSession(bus.getActivitySessionId(), mode, rewardId);
        }
    }

    public static boolean isInitialized() {
        return GlanceSdkRegistry.isInitialized();
    }

    public static FeedApi getFeedApi() {
        return feedApi;
    }

    public static ContentApi getContentApi() {
        return contentApi;
    }

    /** The binge feed's loader side: the pager that wants more glances, and where feedback goes. */
    public static final class FeedApi {
        private volatile Object loadCallback;
        private volatile String feedbackUrl;

        public void setLoadCallback(Object loadCallback) {
            this.loadCallback = loadCallback;
        }

        public String getFeedbackUrl() {
            return feedbackUrl;
        }
    }

    /** The content SDK as the SDK's screens see it: the user, the app's version, its events and render timing. */
    public static final class ContentApi {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public void addRenderCallback(Runnable callback, long delayMillis) {
            mainHandler.postDelayed(callback, delayMillis);
        }

        public String getUserId() {
            return GlanceSdkRegistry.getGlanceSdk().getUserId();
        }

        public String getAppVersion() {
            try {
                return GlanceSdkRegistry.appContext.getPackageManager()
                        .getPackageInfo(GlanceSdkRegistry.appContext.getPackageName(), 0).versionName;
            } catch (Exception e) {
                return null;
            }
        }

        public EventTracker getEventTracker() {
            return new EventTracker((AnalyticsEventBus) AnalyticsComponentHolder.getComponent().getGlanceAnalyticsManager());
        }
    }
}
