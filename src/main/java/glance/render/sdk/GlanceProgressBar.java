package glance.render.sdk;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading spinner the SDK screens show while they wait (LockScreenActivity.addLoader).
 */
public class GlanceProgressBar extends ProgressBar {
    public GlanceProgressBar(Context context) {
        super(context);
    }
}
