package glance.ui.sdk.view;

import android.content.Context;

/**
 * The game centre's section of native games (games with an app to open or install): a games section whose cards
 * open or install the game's app (OfflineGameFragment's native games observer).
 */
public class NativeGameCardLayout extends GameCardsLayout {

    public NativeGameCardLayout(Context context) {
        super(context);
    }
}
