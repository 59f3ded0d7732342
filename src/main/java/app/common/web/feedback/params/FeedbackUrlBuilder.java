/*
 * Builds the feedback page URL by parsing the base URL and appending query parameters from a
 * FeedbackParams. requestTime is always added.
 */
package app.common.web.feedback.params;

import android.net.Uri;

/**
 * The feedback page's url with its parameters added to the query.
 */
public final class FeedbackUrlBuilder {
    private FeedbackUrlBuilder() {
    }

    public static String build(String feedbackUrl, FeedbackParams params) {
        Uri.Builder builder = Uri.parse(feedbackUrl).buildUpon()
                .appendQueryParameter("requestTime", String.valueOf(params.requestTime));
        // A null user id or app version is left out of the query instead of being sent empty.
        if (params.userId != null) {
            builder.appendQueryParameter("userId", params.userId);
        }
        if (params.appVersion != null) {
            builder.appendQueryParameter("appVersion", params.appVersion);
        }
        return builder.build().toString();
    }
}
