package glance.ui.sdk;

import com.selrofen.internet.R;

/**
 * Raw resource ids (Lottie animations) of the UI SDK's screens.
 */
public final class RawIds {
    public static int network_animation = R.raw.network_animation;

    private RawIds() {
    }
}
