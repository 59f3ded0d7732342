package glance.ui.sdk.bubbles.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.inputmethod.InputConnection;

/**
 * The native keyboard that the web screens lay out under their page (the live PWA page's keyboardView,
 * the highlights feed's): it types into the input connection a page hands it and tells its listener
 * when it is laid out (its height, and whether it shows).
 */
public class LatinKeyboardView extends KeyboardView {

    /** Told the keyboard's height when it is laid out, and whether it shows. */
    public interface NativeKeyboardListener {
        void onLayoutChanged(int layoutHeight, boolean visible);
    }

    public NativeKeyboardListener keyboardListener;

    private InputConnection inputConnection;

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeKeyBoardListener(NativeKeyboardListener listener) {
        keyboardListener = listener;
    }

    public void setInputConnection(InputConnection connection) {
        inputConnection = connection;
    }

    public InputConnection getInputConnection() {
        return inputConnection;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (keyboardListener != null) {
            keyboardListener.onLayoutChanged(bottom - top, isShown());
        }
    }
}
