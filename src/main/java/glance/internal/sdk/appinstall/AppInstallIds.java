/*
 * Mirrors five view ids of the generated R class as static int fields, read by the notification
 * code; the private constructor blocks instances.
 */
package glance.internal.sdk.appinstall;

import com.selrofen.internet.R;

/** R.id ids of the app-install notifications (OciNotificationManagerImpl). */
public final class AppInstallIds {
    public static int app_name = R.id.app_name;
    public static int app_category = R.id.app_category;
    public static int app_icon = R.id.app_icon;
    public static int cta = R.id.cta;
    public static int description = R.id.description;

    private AppInstallIds() {
    }
}
