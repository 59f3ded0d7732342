/*
 * Mirrors nine string resource IDs from R.string as public static int fields. They cover install
 * toasts, the native screen title, app stat subtexts and the app-open nudge. Each value is an ID
 * to pass to getString, not the text itself.
 */
package glance.appinstall.ui;

public final class StringIds {

    private StringIds() {}

    public static int toast_install_post_unlock = R.string.toast_install_post_unlock;

    public static int toast_install_on_network = R.string.toast_install_on_network;

    public static int title_activity_native_oci = R.string.title_activity_native_oci;

    public static int oci_downloads_subtext = R.string.oci_downloads_subtext;

    public static int oci_app_size_unit = R.string.oci_app_size_unit;

    public static int oci_rank_subtext = R.string.oci_rank_subtext;

    public static int oci_reviews_subtext = R.string.oci_reviews_subtext;

    public static int app_open_nudge_desc_text = R.string.app_open_nudge_desc_text;

    public static int app_open_nudge_cta_text = R.string.app_open_nudge_cta_text;
}
