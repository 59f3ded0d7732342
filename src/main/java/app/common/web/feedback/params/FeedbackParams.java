package app.common.web.feedback.params;

/**
 * What a feedback page is told: when it was asked for, by which user, from which app version.
 */
public class FeedbackParams {
    public long requestTime;
    public String userId;
    public String appVersion;

    public static class Builder {
        public final FeedbackParams params = new FeedbackParams();
    }
}
