package glance.appinstall.ui.presentation.theme;

import androidx.compose.ui.graphics.x;
import androidx.compose.ui.graphics.z;

/**
 * App colors.
 */
public final class AppColors {

    private AppColors() {
    }

    /**
     * The single instance; the private constructor prevents others, and all colors are static.
     */
    public static final AppColors instance = new AppColors();

    public static final long primaryColor = z.c(0xFF1E1E1EL);

    public static final long whiteColor = z.c(0xFFFFFFFFL);

    public static final long brandColor;

    public static final long textColor;

    public static final long borderColor;

    static {
        // Assigned in the static block, after the directly initialized colors above.
        brandColor = x.g_3;
        textColor = z.c(0xFF6748FFL);
        borderColor = z.c(0xFF545454L);
    }
}
