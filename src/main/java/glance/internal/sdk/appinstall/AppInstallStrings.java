package glance.internal.sdk.appinstall;

import com.selrofen.internet.R;

/** R.string ids of the app-install notifications (OciNotificationManagerImpl). */
public final class AppInstallStrings {
    public static int notification_post_install_text = R.string.notification_post_install_text;

    private AppInstallStrings() {
    }
}
