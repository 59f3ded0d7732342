package glance.ui.sdk;

/**
 * Dimension resource ids of the UI SDK's screens.
 */
public final class MeasurmentsR {
    // The share icon's bottom margin on a page without a share count (ViewStubControllerImpl)
    public static int control_double_extra_space = R.dimen.control_double_extra_space;

    private MeasurmentsR() {
    }
}
