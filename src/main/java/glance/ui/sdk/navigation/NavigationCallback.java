package glance.ui.sdk.navigation;

import java.util.Map;

/**
 * Callback invoked to navigate to a path with parameters.
 */
public interface NavigationCallback {
    /**
     * Parameter values are untyped and passed through as given.
     */
    void navigate(UnlockAnalyticsData unlockAnalytics, String path, Map<String, Object> parms);
}
