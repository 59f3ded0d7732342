package glance.content.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracking URLs of an app promotion, one list per step: submit, install complete, notification
 * tap, install now and install later. Each list may be null.
 */
public class AppBeacons implements Cloneable, Serializable {

    @SerializedName("appSubmitBeacons")
    private List<String> appSubmitBeacons;

    @SerializedName("installCompleteBeacons")
    private List<String> installCompleteBeacons;

    @SerializedName("notificationTapBeacons")
    private List<String> notificationTapBeacons;

    @SerializedName("installNowBeacons")
    private List<String> installNowBeacons;

    @SerializedName("installLaterBeacons")
    private List<String> installLaterBeacons;

    public List<String> getAppSubmitBeacons() {
        return appSubmitBeacons;
    }

    public List<String> getInstallCompleteBeacons() {
        return installCompleteBeacons;
    }

    public List<String> getNotificationTapBeacons() {
        return notificationTapBeacons;
    }

    public List<String> getInstallNowBeacons() {
        return installNowBeacons;
    }

    public List<String> getInstallLaterBeacons() {
        return installLaterBeacons;
    }

    /**
     * The lists are copied, so the clone can be changed without touching this object.
     */
    @Override
    public AppBeacons clone() {
        try {
            AppBeacons copy = (AppBeacons) super.clone();
            copy.appSubmitBeacons = copyOf(appSubmitBeacons);
            copy.installCompleteBeacons = copyOf(installCompleteBeacons);
            copy.notificationTapBeacons = copyOf(notificationTapBeacons);
            copy.installNowBeacons = copyOf(installNowBeacons);
            copy.installLaterBeacons = copyOf(installLaterBeacons);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> copyOf(List<String> list) {
        return list == null ? null : new ArrayList<>(list);
    }
}
