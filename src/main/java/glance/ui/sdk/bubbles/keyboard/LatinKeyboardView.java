package glance.ui.sdk.bubbles.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The native keyboard that the web screens lay out under their page (the live PWA page's keyboardView).
 */
public class LatinKeyboardView extends KeyboardView {
    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
