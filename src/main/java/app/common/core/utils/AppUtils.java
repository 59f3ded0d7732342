package app.common.core.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen measures for the app's views.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** dp in pixels on this screen's density. */
    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
