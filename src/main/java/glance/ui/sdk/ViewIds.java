package glance.ui.sdk;

/**
 * View ids that the UI SDK's screens look up.
 */
public final class ViewIds {
    public static int content_body = R.id.content_body;

    private ViewIds() {
    }
}
