package glance.internal.sdk.appinstall;

import com.selrofen.internet.R;

/** R.drawable ids of the app-install notifications (OciNotificationManagerImpl). */
public final class AppInstallDrawables {
    public static int g_logo = R.drawable.g_logo;

    private AppInstallDrawables() {
    }
}
