package glance.ui.sdk;

/**
 * View ids that the UI SDK's screens look up.
 */
public final class ViewIds {
    public static int content_body = R.id.content_body;
    public static int overlay = R.id.overlay;
    public static int layout_dialog = R.id.layout_dialog;
    public static int btn_request_permission = R.id.btn_request_permission;
    public static int btnGlanceDetails = R.id.btnGlanceDetails;
    public static int btnViewLogs = R.id.btnViewLogs;
    public static int btnShare = R.id.btnShare;
    public static int copyContent = R.id.copyContent;
    public static int progress_bar = R.id.progress_bar;

    public static int bottom_sheet_container = R.id.bottom_sheet_container;

    public static int fragmentContainer = R.id.fragmentContainer;
    public static int keyboard = R.id.keyboard;
    public static int keyboardView = R.id.keyboardView;

    private ViewIds() {
    }
}
