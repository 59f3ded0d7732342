package glance.internal.sdk.appinstall;

import com.selrofen.internet.R;

/** R.layout ids of the app-install notifications (OciNotificationManagerImpl). */
public final class AppInstallLayouts {
    public static int notification_layout = R.layout.notification_layout;

    private AppInstallLayouts() {
    }
}
